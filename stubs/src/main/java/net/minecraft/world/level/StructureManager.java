// Stand-in for Minecraft's StructureManager.
package net.minecraft.world.level;

public class StructureManager {
    private final LevelAccessor level;
    public StructureManager(LevelAccessor level) { this.level = level; }
    /**
     * Always true here.
     */
    public boolean shouldGenerateStructures() { return true; }
}
