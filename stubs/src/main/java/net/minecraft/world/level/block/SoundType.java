// Stand-in for Minecraft's SoundType: the stand-in game plays no sounds.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType DEEPSLATE_TILES = new SoundType();
}
