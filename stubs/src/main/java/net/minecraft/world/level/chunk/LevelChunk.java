// Stand-in for Minecraft's LevelChunk: the stand-in world needs no chunks, so nothing is read from it.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
