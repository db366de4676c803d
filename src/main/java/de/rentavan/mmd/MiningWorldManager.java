package de.rentavan.mmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Main game logic for the Mining Dimension.
 *
 * Every reset moves the active area to a fresh spiral coordinate and places a
 * new 20k world border there, so all previously explored chunks are no longer
 * inside the active area.
 */
public final class MiningWorldManager {
	/** Diameter of the movable world border in the Mining Dimension. */
	public static final int BORDER_DIAMETER = MiningRegionMath.BORDER_DIAMETER;

	/** Distance between active reset regions. */
	public static final int REGION_SPACING = MiningRegionMath.REGION_SPACING;

	/** Server time 6000 equals in-game midday. */
	private static final long LOCKED_DAY_TIME = 6000L;

	/**
	 * Keys in the player's persistent data that hold the entry point. Every leave clears all six.
	 */
	private static final String RETURN_DIMENSION = "MMDReturnDimension";
	private static final String RETURN_X = "MMDReturnX";
	private static final String RETURN_Y = "MMDReturnY";
	private static final String RETURN_Z = "MMDReturnZ";
	private static final String RETURN_YAW = "MMDReturnYaw";
	private static final String RETURN_PITCH = "MMDReturnPitch";

	/**
	 * Not persisted. It only paces the once-per-second check below.
	 */
	private static int tickCounter;

	private MiningWorldManager() {
	}

	/**
	 * Once per second re-applies the world rules and moves players that left
	 * the active region back into it. The dimension is always perpetual noon.
	 */
	public static void onServerTick(ServerTickEvent.Post event) {
		tickCounter++;
		// 20 ticks is one second at the normal tick rate.
		if (tickCounter < 20) {
			return;
		}
		tickCounter = 0;

		MinecraftServer server = event.getServer();
		ServerLevel mining = server.getLevel(RentavanMiningDimension.MINING_LEVEL);
		if (mining == null) {
			return;
		}

		MmdSavedData data = MmdSavedData.get(server);
		int epoch = data.getResetEpoch();

		// Rules go first so the border already sits at this epoch's centre when positions are
		// checked.
		applyWorldRules(mining, epoch);
		keepPlayersInActiveRegion(mining, epoch);
	}

	/**
	 * Remembers where the player came from and teleports them to a safe arrival
	 * platform in the current active Mining Dimension region.
	 */
	public static boolean enterMiningDimension(ServerPlayer player) {
		MinecraftServer server = player.getServer();
		if (server == null) {
			return false;
		}

		ServerLevel mining = server.getLevel(RentavanMiningDimension.MINING_LEVEL);
		if (mining == null) {
			player.sendSystemMessage(Component.literal("[MMD] Mining-Dimension konnte nicht geladen werden."));
			return false;
		}

		// Saved before the teleport. When called from inside the dimension, the earlier return
		// point is kept.
		saveReturnLocation(player);

		int epoch = MmdSavedData.get(server).getResetEpoch();
		// Moves the border to the current centre before the player arrives there.
		applyWorldRules(mining, epoch);
		BlockPos arrival = prepareArrivalPlatform(mining, centerX(epoch), centerZ(epoch));
		// The +0.5 offsets stand the player in the middle of the arrival block.
		player.teleportTo(mining, arrival.getX() + 0.5D, arrival.getY(), arrival.getZ() + 0.5D,
				Set.of(), player.getYRot(), player.getXRot());
		return true;
	}

	/**
	 * Returns the player to the saved return location. If no valid return point
	 * exists, the overworld spawn is used as a safe fallback.
	 */
	public static boolean leaveMiningDimension(ServerPlayer player) {
		MinecraftServer server = player.getServer();
		if (server == null) {
			return false;
		}

		CompoundTag persistent = player.getPersistentData();
		String dimensionId = persistent.getString(RETURN_DIMENSION);
		// A missing or unparsable dimension id skips to the overworld spawn fallback below.
		ResourceLocation location = ResourceLocation.tryParse(dimensionId);

		if (location != null) {
			ResourceKey<Level> returnKey = ResourceKey.create(Registries.DIMENSION, location);
			ServerLevel returnLevel = server.getLevel(returnKey);
			// Never returns into the Mining Dimension itself. All three coordinates must be
			// present; a missing yaw or pitch reads as 0.
			if (returnLevel != null && !returnKey.equals(RentavanMiningDimension.MINING_LEVEL)
					&& persistent.contains(RETURN_X) && persistent.contains(RETURN_Y) && persistent.contains(RETURN_Z)) {
				double x = persistent.getDouble(RETURN_X);
				double y = persistent.getDouble(RETURN_Y);
				double z = persistent.getDouble(RETURN_Z);
				float yaw = persistent.getFloat(RETURN_YAW);
				float pitch = persistent.getFloat(RETURN_PITCH);
				// Cleared before teleporting, so a return point is used only once.
				clearReturnLocation(persistent);
				player.teleportTo(returnLevel, x, y, z, Set.of(), yaw, pitch);
				return true;
			}
		}

		// Also drops partial or invalid return data so it cannot be reused later.
		clearReturnLocation(persistent);
		ServerLevel overworld = server.overworld();
		BlockPos spawn = overworld.getSharedSpawnPos();
		player.teleportTo(overworld, spawn.getX() + 0.5D, spawn.getY() + 1.0D, spawn.getZ() + 0.5D,
				Set.of(), player.getYRot(), player.getXRot());
		return true;
	}

	private static void saveReturnLocation(ServerPlayer player) {
		// Inside the Mining Dimension the stored point is left unchanged so it still leads back
		// out.
		if (player.level().dimension().equals(RentavanMiningDimension.MINING_LEVEL)) {
			return;
		}

		CompoundTag persistent = player.getPersistentData();
		persistent.putString(RETURN_DIMENSION, player.level().dimension().location().toString());
		persistent.putDouble(RETURN_X, player.getX());
		persistent.putDouble(RETURN_Y, player.getY());
		persistent.putDouble(RETURN_Z, player.getZ());
		persistent.putFloat(RETURN_YAW, player.getYRot());
		persistent.putFloat(RETURN_PITCH, player.getXRot());
	}

	private static void clearReturnLocation(CompoundTag tag) {
		tag.remove(RETURN_DIMENSION);
		tag.remove(RETURN_X);
		tag.remove(RETURN_Y);
		tag.remove(RETURN_Z);
		tag.remove(RETURN_YAW);
		tag.remove(RETURN_PITCH);
	}

	/**
	 * Starts a new reset epoch and immediately activates its 20k region.
	 *
	 * Players inside the Mining Dimension are sent back to their return point
	 * before the next region is activated.
	 */
	public static int reset(MinecraftServer server) {
		ServerLevel mining = server.getLevel(RentavanMiningDimension.MINING_LEVEL);
		if (mining == null) {
			return -1;
		}

		// Copied because sending players to another dimension changes mining.players() during the
		// loop.
		List<ServerPlayer> playersInside = new ArrayList<>(mining.players());
		for (ServerPlayer player : playersInside) {
			leaveMiningDimension(player);
			player.sendSystemMessage(Component.literal("[MMD] Die Mining-Dimension wurde resettet. Du wurdest zu deinem gespeicherten Rueckkehrpunkt gebracht."));
		}

		MmdSavedData data = MmdSavedData.get(server);
		// Advanced only after everyone has left, so nobody is inside when the border moves.
		data.advanceReset();
		int epoch = data.getResetEpoch();

		applyWorldRules(mining, epoch);
		// Built right away so the new region is ready before anyone enters.
		prepareArrivalPlatform(mining, centerX(epoch), centerZ(epoch));
		return epoch;
	}

	/** Applies all persistent dimension-wide rules for the active reset epoch. */
	private static void applyWorldRules(ServerLevel mining, int epoch) {
		mining.setDayTime(LOCKED_DAY_TIME);
		// Clear weather for 24000 ticks. It is re-applied every second, so it never runs out.
		mining.setWeatherParameters(24_000, 0, false, false);
		mining.getWorldBorder().setCenter(centerX(epoch), centerZ(epoch));
		// Only resizes when the size has drifted, e.g. after a manual border change.
		if (Math.abs(mining.getWorldBorder().getSize() - BORDER_DIAMETER) > 0.1D) {
			mining.getWorldBorder().setSize(BORDER_DIAMETER);
		}
	}

	/**
	 * Prepares a 5x5 arrival platform just above the surface (at least Y=70),
	 * clears the space above it and places a mining gate next to the arrival spot.
	 */
	public static BlockPos prepareArrivalPlatform(ServerLevel level, int x, int z) {
		// Loads the chunk so the heightmap below reflects the real terrain.
		level.getChunkAt(new BlockPos(x, 64, z));
		int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		// Surface 62 gives y=70 and surface 100 gives y=101. The cap leaves room for the three air
		// blocks above.
		int y = Math.min(Math.max(surfaceY + 1, 70), level.getMaxBuildHeight() - 4);
		BlockPos arrival = new BlockPos(x, y, z);

		// Floor at y-1 and three air blocks (y to y+2) over the whole 5x5 area.
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				level.setBlockAndUpdate(new BlockPos(x + dx, y - 1, z + dz),
						Blocks.POLISHED_DEEPSLATE.defaultBlockState());
				for (int dy = 0; dy <= 2; dy++) {
					level.setBlockAndUpdate(new BlockPos(x + dx, y + dy, z + dz), Blocks.AIR.defaultBlockState());
				}
			}
		}

		// Two blocks east of the arrival spot, on the platform edge, replacing the air just set.
		BlockPos gate = new BlockPos(x + 2, y, z);
		level.setBlockAndUpdate(gate, MmdRegistries.MINING_GATE.get().defaultBlockState());
		return arrival;
	}

	/**
	 * Moves players that are outside the active border region back to the
	 * arrival platform of the current region.
	 */
	private static void keepPlayersInActiveRegion(ServerLevel mining, int epoch) {
		int cx = centerX(epoch);
		int cz = centerZ(epoch);
		// 10000 minus a 2-block margin, giving 9998. The square test below matches the square
		// border.
		double maxDistance = (BORDER_DIAMETER / 2.0D) - 2.0D;
		BlockPos arrival = null;

		for (ServerPlayer player : mining.players()) {
			double dx = Math.abs(player.getX() - cx);
			double dz = Math.abs(player.getZ() - cz);
			if (dx <= maxDistance && dz <= maxDistance) {
				continue;
			}
			// Built lazily and at most once per pass, however many players are outside.
			if (arrival == null) {
				arrival = prepareArrivalPlatform(mining, cx, cz);
			}
			player.teleportTo(mining, arrival.getX() + 0.5D, arrival.getY(), arrival.getZ() + 0.5D,
					Set.of(), player.getYRot(), player.getXRot());
			player.sendSystemMessage(Component.literal("[MMD] Das Mining-Gebiet wurde inzwischen resettet. Du wurdest in die aktuelle Region versetzt."));
		}
	}

	/** Current active centre X for a specific reset epoch. */
	public static int centerX(int epoch) {
		return MiningRegionMath.centerX(epoch);
	}

	/** Current active centre Z for a specific reset epoch. */
	public static int centerZ(int epoch) {
		return MiningRegionMath.centerZ(epoch);
	}
}
