// Stand-in for Minecraft's CreativeModeTab: only its type is named.
package net.minecraft.world.item;

public class CreativeModeTab {
}
