// Stand-in for Minecraft's RelativeMovement: the mod teleports with none.
package net.minecraft.world.entity;

public enum RelativeMovement {
}
