/*
 * Drives the mining dimension through console sessions and checks what the status, block and chat
 * lines print after entering, leaving, resetting and ticking. It also calls the region spiral and
 * platform height helpers directly. Each test starts a fresh server on a temporary world folder.
 * The player's persistent data carries the return point from enter to leave. The reset counter is
 * stored with the world, so a second session on the same folder still sees it.
 */
package de.rentavan.mmd;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class MiningDimensionTest {
	/**
	 * Where the player stands after tp 3 64 4; a leave with an intact return point prints this
	 * prefix.
	 */
	private static final String BACK = "minecraft:overworld at 3.0 64.0 4.0;";
	/**
	 * The overworld spawn, used when the return point is missing, partial or inside the mining
	 * dimension.
	 */
	private static final String SPAWN = "minecraft:overworld at 0.5 65.0 0.5;";

	@TempDir
	Path world;

	private static ServerLevel mining(Console console) {
		return console.server.getLevel(RentavanMiningDimension.MINING_LEVEL);
	}

	@Test
	void startRegistersTheGateItsItemTheInfoMenuAndTheCommand() throws Exception {
		Console console = Session.start(world);
		ResourceLocation gate = ResourceLocation.tryParse("rentavan_mining_dimension:mining_gate");
		assertEquals(List.of(MmdRegistries.MINING_GATE.get(), MmdRegistries.MINING_GATE_ITEM.get(), MmdRegistries.INFO_MENU.get()),
				List.of(BuiltInRegistries.BLOCK.get(gate), BuiltInRegistries.ITEM.get(gate),
						BuiltInRegistries.MENU.get(ResourceLocation.tryParse("rentavan_mining_dimension:info"))));
		assertEquals("[MMD] Du bist nicht in der Rentavan Mining Dimension.", Session.run(console, "/mmd leave"));
	}

	@Test
	void theGateIsInTheFunctionalBlocksTabOnly() throws Exception {
		assertEquals("functional_blocks: Mining Gate\nbuilding_blocks:",
				Session.run(Session.start(world), "creative functional_blocks", "creative building_blocks"));
	}

	@Test
	void enterSavesTheReturnPointAndBuildsThePlatform() throws Exception {
		Console console = Session.start(world);
		// The epoch 0 platform puts the player at 0.5 70.0 0.5. The floor corners at Y 69 are
		// polished deepslate, the space above them is air, and the gate stands at X 2 beside the
		// arrival spot.
		assertEquals("rentavan_mining_dimension:mining at 0.5 70.0 0.5; day time 6000, rain false, border centre 0 0, size 20000\n"
				+ "minecraft:polished_deepslate\nminecraft:polished_deepslate\nminecraft:air\nminecraft:air\nrentavan_mining_dimension:mining_gate\n"
				+ "[MMD] Dieser Befehl kann nur von einem Spieler ausgefuehrt werden.", Session.run(console, "tp 3 64 4", "/mmd enter", "status",
						"block -2 69 -2", "block 2 69 2", "block -2 72 2", "block 1 70 0", "block 2 70 0", "console /mmd enter"));
		// The return point lives in the player's persistent data; Z is 4.0 from the tp.
		assertEquals(4.0, console.player.getPersistentData().getDouble("MMDReturnZ"));
	}

	@Test
	void leaveUsesTheReturnPointOnceThenTheSpawn() throws Exception {
		Console console = Session.start(world);
		assertTrue(Session.run(console, "tp 3 64 4", "/mmd enter", "/mmd leave", "status").startsWith(BACK));
		// Arriving by teleport skips enter, and the first leave already used up the point, so this
		// leave falls back to spawn.
		console.player.teleportTo(mining(console), 0, 70, 0, Set.of(), 0, 0);
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith(SPAWN));
	}

	@Test
	void leaveDropsPartialReturnDataAndNeverReturnsIntoTheMiningDimension() throws Exception {
		Console console = Session.start(world);
		CompoundTag saved = console.player.getPersistentData();
		Session.run(console, "tp 3 64 4", "/mmd enter");
		// Removing only Z leaves a partial point. Leave then sends the player to spawn and clears
		// every key, so the tag ends up empty.
		saved.remove("MMDReturnZ");
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith(SPAWN));
		assertEquals(Set.of(), saved.getAllKeys());
		Session.run(console, "tp 3 64 4", "/mmd enter");
		// A return point inside the mining dimension itself is refused the same way.
		saved.putString("MMDReturnDimension", "rentavan_mining_dimension:mining");
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith(SPAWN));
	}

	@Test
	void resetSendsPlayersBackAndActivatesTheNextRegion() throws Exception {
		Console console = Session.start(world);
		String printed = Session.run(console, "tp 3 64 4", "/mmd enter", "/mmd reset", "status");
		assertTrue(printed.startsWith("[MMD] Die Mining-Dimension wurde resettet."));
		// Epoch 1 moves the region 50000 blocks east, and the player inside is sent back to the
		// return point.
		assertTrue(printed.contains("[MMD] Reset #1 aktiv. Neues Gebiet bei X=50000, Z=0\n" + BACK));
		assertEquals(50000.0, mining(console).getWorldBorder().getCenterX());
		// The new platform sits at the region's centre, with the gate at X+2 as at epoch 0.
		assertSame(MmdRegistries.MINING_GATE.get(), mining(console).getBlockState(new BlockPos(50002, 70, 0)).getBlock());
		// A server without datapack dimensions has no mining level, so reset cannot load it.
		assertEquals("[MMD] Mining-Dimension konnte nicht geladen werden.",
				Session.run(new Console(new MinecraftServer(world, List.of())), "/mmd reset"));
	}

	@Test
	void everySecondNoonBorderAndRegionAreRestored() throws Exception {
		Console console = Session.start(world);
		// X 10000 is the edge of a 20000-wide border centred on 0.
		Session.run(console, "/mmd enter", "tp 10000 70 0");
		mining(console).setDayTime(0);
		mining(console).getWorldBorder().setCenter(7, 7);
		// After 20 ticks the changed day time and border centre are set back, and the player is
		// returned to the platform at X 0.5 with a notice.
		String printed = Session.run(console, "tick 20", "status");
		assertTrue(printed.startsWith("[MMD] Das Mining-Gebiet wurde inzwischen resettet."));
		assertTrue(printed.contains("\nrentavan_mining_dimension:mining at 0.5 ") && printed.endsWith("border centre 0 0, size 20000"));
		// 6000 on the pacing counter's 20th tick, wherever it stood; the ticks after it count on.
		assertTrue(mining(console).getDayTime() >= 6000 && mining(console).getDayTime() < 6020);
	}

	@Test
	void theGateTakesPlayersOutAndIn() throws Exception {
		Console console = Session.start(world);
		// 2 70 0 is the platform's gate, so using it leaves the dimension.
		assertTrue(Session.run(console, "tp 3 64 4", "/mmd enter", "use 2 70 0", "status").startsWith(BACK));
		// A gate placed in the overworld enters instead.
		Session.run(console, "place rentavan_mining_dimension:mining_gate 5 64 5", "use 5 64 5");
		assertSame(mining(console), console.player.level());
	}

	@Test
	void theResetCounterIsSavedWithTheWorld() throws Exception {
		Console first = Session.start(world);
		Session.run(first, "/mmd reset");
		first.server.stopServer();
		// A second server on the same folder still counts one reset, so enter lands in the epoch 1
		// region at X 50000.5.
		assertTrue(Session.run(Session.start(world), "/mmd enter", "status").startsWith("rentavan_mining_dimension:mining at 50000.5 "));
	}

	@Test
	void theSpiralStartsAtTheOriginAndGivesEachEpochOfRingsOneAndTwoItsOwnCell() {
		assertEquals(List.of(0, 0, 50000, 0), List.of(MiningRegionMath.centerX(0), MiningRegionMath.centerZ(0),
				MiningRegionMath.centerX(1), MiningRegionMath.centerZ(1)));
		Set<List<Integer>> cells = new HashSet<>();
		for (int epoch = 1; epoch <= 24; epoch++) {
			int x = MiningRegionMath.centerX(epoch) / 50000;
			int z = MiningRegionMath.centerZ(epoch) / 50000;
			// The ring is the larger of |x| and |z| in 50000-block cells. Epochs 1 to 8 fill the
			// eight cells of ring 1 and epochs 9 to 24 the sixteen cells of ring 2. add() fails on
			// any repeated cell.
			assertEquals(epoch <= 8 ? 1 : 2, Math.max(Math.abs(x), Math.abs(z)));
			assertTrue(cells.add(List.of(x, z)));
		}
	}

	@Test
	void thePlatformStandsOnPlacedBlocksAndUnderTheBuildLimit() throws Exception {
		ServerLevel level = mining(Session.start(world));
		level.setBlockAndUpdate(new BlockPos(1000, 99, 0), Blocks.STONE.defaultBlockState());
		level.setBlockAndUpdate(new BlockPos(2000, 318, 0), Blocks.STONE.defaultBlockState());
		// Stone at Y 99 lifts the returned position to 101. Stone at 318 gives 316, below the
		// stone and under the build limit.
		assertEquals(List.of(101, 316), List.of(MiningWorldManager.prepareArrivalPlatform(level, 1000, 0).getY(),
				MiningWorldManager.prepareArrivalPlatform(level, 2000, 0).getY()));
	}

	@Test
	void belowLevelTwoResetAndEnterAreUnknownButLeaveIsNot() throws Exception {
		Console console = Session.start(world);
		String printed = Session.printed(() -> List.of("/mmd reset", "/mmd enter", "/mmd leave").forEach(command ->
				console.server.getCommands().performPrefixedCommand(console.player.createCommandSourceStack().withPermission(1), command)));
		// Each printed line is cut to its first word, leaving Unknown, Unknown and [MMD].
		assertEquals("Unknown Unknown [MMD]", printed.replaceAll("(Unknown|\\[MMD\\]).*\n?", "$1 ").strip());
	}
}
