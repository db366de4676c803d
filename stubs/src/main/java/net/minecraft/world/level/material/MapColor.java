// Stand-in for Minecraft's MapColor: the stand-in game draws no maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();
}
