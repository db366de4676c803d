// Stand-in for Minecraft's Inventory: the stand-in player carries nothing.
package net.minecraft.world.entity.player;

public class Inventory {
}
