// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final StructureManager structureManager = new StructureManager(this);
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private long dayTime;
    private boolean raining = true;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return this; }
    public List<ServerPlayer> players() { return players; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public StructureManager structureManager() { return structureManager; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public boolean isRaining() { return raining; }

    /**
     * Only the raining flag is kept, and the times and thundering are ignored.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(); }
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }

    public BlockState getBlockState(BlockPos pos) {
        // Terrain is fixed here: stone from y -64 to 63 and air above, unless a block was placed.
        BlockState terrain = pos.getY() >= getMinBuildHeight() && pos.getY() <= 63 ? Blocks.STONE.defaultBlockState()
                : Blocks.AIR.defaultBlockState();
        return placed.getOrDefault(pos, terrain);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { placed.put(pos, state); return true; }

    /**
     * The heightmap type is ignored, and any non-air block counts.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    /**
     * The spawn point is always (0, 64, 0) here.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
}
