package de.rentavan.mmd;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.Session;

class MiningDimensionTest {
	private static final String OUTSIDE = "[MMD] Du bist nicht in der Rentavan Mining Dimension.";

	@TempDir
	Path world;

	private static Block block(ServerLevel level, int x, int y, int z) {
		return level.getBlockState(new BlockPos(x, y, z)).getBlock();
	}

	private static ServerLevel mining(Console console) {
		return console.server.getLevel(RentavanMiningDimension.MINING_LEVEL);
	}

	@Test
	void startRegistersTheGateItsItemTheInfoMenuAndTheCommand() throws Exception {
		Console console = Session.start(world);
		ResourceLocation gate = ResourceLocation.fromNamespaceAndPath(RentavanMiningDimension.MOD_ID, "mining_gate");
		assertInstanceOf(MiningGateBlock.class, BuiltInRegistries.BLOCK.get(gate));
		assertSame(BuiltInRegistries.BLOCK.get(gate), ((BlockItem) BuiltInRegistries.ITEM.get(gate)).getBlock());
		assertSame(MmdRegistries.INFO_MENU.get(),
				BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath(RentavanMiningDimension.MOD_ID, "info")));
		assertEquals(OUTSIDE, Session.run(console, "/mmd leave"));
	}

	@Test
	void theGateIsInTheFunctionalBlocksTabOnly() throws Exception {
		assertEquals("functional_blocks: Mining Gate\nbuilding_blocks:",
				Session.run(Session.start(world), "creative functional_blocks", "creative building_blocks"));
	}

	@Test
	void enterSavesTheReturnPointAndBuildsThePlatform() throws Exception {
		Console console = Session.start(world);
		assertEquals("rentavan_mining_dimension:mining at 0.5 70.0 0.5; day time 6000, rain false, border centre 0 0, size 20000\n"
				+ "[MMD] Dieser Befehl kann nur von einem Spieler ausgefuehrt werden.",
				Session.run(console, "tp 3 64 4", "/mmd enter", "status", "console /mmd enter"));
		CompoundTag saved = console.player.getPersistentData();
		assertEquals("minecraft:overworld 3.0 64.0 4.0", saved.getString("MMDReturnDimension") + " " + saved.getDouble("MMDReturnX")
				+ " " + saved.getDouble("MMDReturnY") + " " + saved.getDouble("MMDReturnZ"));
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				assertSame(Blocks.POLISHED_DEEPSLATE, block(mining(console), x, 69, z));
				for (int y = 70; y <= 72; y++) {
					boolean gate = x == 2 && y == 70 && z == 0;
					assertSame(gate ? MmdRegistries.MINING_GATE.get() : Blocks.AIR, block(mining(console), x, y, z));
				}
			}
		}
	}

	@Test
	void leaveUsesTheReturnPointOnceThenTheSpawn() throws Exception {
		Console console = Session.start(world);
		assertTrue(Session.run(console, "tp 3 64 4", "/mmd enter", "/mmd leave", "status").startsWith("minecraft:overworld at 3.0 64.0 4.0;"));
		assertTrue(console.player.getPersistentData().getAllKeys().isEmpty());
		console.player.teleportTo(mining(console), 0, 70, 0, Set.of(), 0, 0);
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith("minecraft:overworld at 0.5 65.0 0.5;"));
	}

	@Test
	void leaveDropsPartialReturnDataAndNeverReturnsIntoTheMiningDimension() throws Exception {
		Console console = Session.start(world);
		CompoundTag saved = console.player.getPersistentData();
		Session.run(console, "tp 3 64 4", "/mmd enter");
		saved.remove("MMDReturnZ");
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith("minecraft:overworld at 0.5 65.0 0.5;"));
		assertTrue(saved.getAllKeys().isEmpty());
		Session.run(console, "tp 3 64 4", "/mmd enter");
		saved.putString("MMDReturnDimension", "rentavan_mining_dimension:mining");
		assertTrue(Session.run(console, "/mmd leave", "status").startsWith("minecraft:overworld at 0.5 65.0 0.5;"));
	}

	@Test
	void resetSendsPlayersBackAndActivatesTheNextRegion() throws Exception {
		Console console = Session.start(world);
		assertEquals("[MMD] Die Mining-Dimension wurde resettet. Du wurdest zu deinem gespeicherten Rueckkehrpunkt gebracht.\n"
				+ "[MMD] Reset #1 aktiv. Neues Gebiet bei X=50000, Z=0",
				Session.run(console, "tp 3 64 4", "/mmd enter", "/mmd reset"));
		assertEquals(3.0, console.player.getX());
		assertEquals(1, MmdSavedData.get(console.server).getResetEpoch());
		assertEquals(50000.0, mining(console).getWorldBorder().getCenterX());
		assertSame(Blocks.POLISHED_DEEPSLATE, block(mining(console), 50000, 69, 0));
		assertSame(MmdRegistries.MINING_GATE.get(), block(mining(console), 50002, 70, 0));
		Console withoutDimension = new Console(new MinecraftServer(world.resolve("other"), List.of()));
		assertEquals("[MMD] Mining-Dimension konnte nicht geladen werden.", Session.run(withoutDimension, "/mmd reset"));
	}

	@Test
	void everySecondNoonBorderAndRegionAreRestored() throws Exception {
		Console console = Session.start(world);
		Session.run(console, "/mmd enter", "tp 10000 70 0");
		mining(console).setDayTime(0);
		mining(console).getWorldBorder().setCenter(7, 7);
		String printed = Session.run(console, "tick 20", "status");
		assertTrue(printed.startsWith("[MMD] Das Mining-Gebiet wurde inzwischen resettet. Du wurdest in die aktuelle Region versetzt.\n"));
		assertTrue(printed.endsWith("rain false, border centre 0 0, size 20000"));
		assertEquals(List.of(0.5, 0.5), List.of(console.player.getX(), console.player.getZ()));
		// Set to 6000 on the 20th tick of the pacing counter, wherever it stood; the ticks after it count on.
		assertTrue(mining(console).getDayTime() >= 6000 && mining(console).getDayTime() < 6020);
	}

	@Test
	void theGateTakesPlayersOutAndIn() throws Exception {
		Console console = Session.start(world);
		assertTrue(Session.run(console, "tp 3 64 4", "/mmd enter", "use 2 70 0", "status").startsWith("minecraft:overworld at 3.0 64.0 4.0;"));
		Session.run(console, "place rentavan_mining_dimension:mining_gate 5 64 5", "use 5 64 5");
		assertSame(mining(console), console.player.level());
	}

	@Test
	void theResetCounterIsSavedWithTheWorld() throws Exception {
		Console first = Session.start(world);
		Session.run(first, "/mmd reset");
		first.server.stopServer();
		assertTrue(Session.run(Session.start(world), "/mmd enter", "status").startsWith("rentavan_mining_dimension:mining at 50000.5 70.0 0.5;"));
	}

	@Test
	void theSpiralStartsAtTheOriginAndGivesEveryEpochOfRingsOneAndTwoItsOwnCell() {
		assertEquals(List.of(0, 0, 50000, 0), List.of(MiningRegionMath.centerX(0), MiningRegionMath.centerZ(0),
				MiningRegionMath.centerX(1), MiningRegionMath.centerZ(1)));
		Set<List<Integer>> cells = new HashSet<>();
		for (int epoch = 1; epoch <= 24; epoch++) {
			int x = MiningRegionMath.centerX(epoch) / MiningRegionMath.REGION_SPACING;
			int z = MiningRegionMath.centerZ(epoch) / MiningRegionMath.REGION_SPACING;
			assertEquals(epoch <= 8 ? 1 : 2, Math.max(Math.abs(x), Math.abs(z)));
			assertTrue(cells.add(List.of(x, z)));
		}
	}

	@Test
	void thePlatformStandsOnPlacedBlocksAndUnderTheBuildLimit() throws Exception {
		ServerLevel level = mining(Session.start(world));
		level.setBlockAndUpdate(new BlockPos(1000, 99, 0), Blocks.STONE.defaultBlockState());
		assertEquals(101, MiningWorldManager.prepareArrivalPlatform(level, 1000, 0).getY());
		level.setBlockAndUpdate(new BlockPos(2000, 318, 0), Blocks.STONE.defaultBlockState());
		assertEquals(316, MiningWorldManager.prepareArrivalPlatform(level, 2000, 0).getY());
	}

	@Test
	void belowLevelTwoResetAndEnterAreRefusedButLeaveIsNot() throws Exception {
		Console console = Session.start(world);
		CommandSourceStack player = console.player.createCommandSourceStack().withPermission(1);
		List<String> printed = Session.printed(() -> List.of("/mmd reset", "/mmd enter", "/mmd leave")
				.forEach(command -> console.server.getCommands().performPrefixedCommand(player, command))).lines().toList();
		assertTrue(printed.get(0).startsWith("Unknown or incomplete command"));
		assertTrue(printed.get(1).startsWith("Unknown or incomplete command"));
		assertEquals(OUTSIDE, printed.get(2));
	}
}
