/*
 * Checks the info screen, the HUD line, the ore catalog and the depth tables by running console
 * lines through Session and comparing what gets printed or drawn. A @BeforeAll step registers the
 * blocks and items of two test mods once for the whole class, so the catalog always sees three
 * groups. Each test then starts a new server on its own temporary world folder. The texts helper
 * strips the position from every drawn line, so the assertions compare only text and order.
 */
package de.rentavan.mmd;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import de.rentavan.mmd.client.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class InfoScreenTest {
	@TempDir
	Path world;

	/** The test mods of src/test/resources: "zeta" has 12 ores and a crystal in c:ores, "alpha" one ore. */
	@BeforeAll
	static void registerTheTestModsBlocks() throws Exception {
		Console.load();
		// Fourteen ids, one under alpha and thirteen under zeta; each gets a plain Block and a
		// BlockItem registered under that same id.
		for (String id : "alpha:tin_ore zeta:crystal zeta:ore_1 zeta:ore_2 zeta:ore_3 zeta:ore_4 zeta:ore_5 zeta:ore_6 zeta:ore_7 zeta:ore_8 zeta:ore_9 zeta:ore_10 zeta:ore_11 zeta:ore_12".split(" ")) {
			Block block = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.tryParse(id), new Block(BlockBehaviour.Properties.of()));
			Registry.register(BuiltInRegistries.ITEM, ResourceLocation.tryParse(id), new BlockItem(block, new Item.Properties()));
		}
		// tagContents hands back the registry's live set, so adding to it puts zeta:crystal into
		// c:ores; no other test block is tagged.
		BuiltInRegistries.BLOCK.tagContents(TagKey.create(Registries.BLOCK, ResourceLocation.tryParse("c:ores")))
				.add(BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse("zeta:crystal")));
	}

	/** The texts drawn, without their positions. */
	private static List<String> texts(Console console, String... lines) {
		// Every drawn line ends in two spaces, '@' and the position, as in 'Reset #0  @213,40';
		// the regex drops that tail, negative coordinates included, and the draw order is kept.
		return Session.run(console, lines).lines().map(line -> line.replaceAll("  @-?\\d+,-?\\d+$", "")).toList();
	}

	@Test
	void infoOpensTheScreenWithTheEpochAtOpening() throws Exception {
		Console console = Session.start(world);
		// A bare /mmd opens the screen too. The first eight lines are the title, the epoch, the
		// region, the world flags, the group header, the first ore's item, its name and its height
		// range.
		List<String> texts = texts(console, "/mmd", "screen");
		assertEquals(List.of("Rentavan Mining Dimension", "Reset #0", "Active region: X 0 / Z 0  |  Border 20000",
				"Always Day  •  Clear Weather  •  Global Mining World", "Vanilla  (Mod 1/3, Page 1/1)",
				"[minecraft:coal_ore]", "Coal Ore", "Y 0..320"), texts.subList(0, 8));
		assertEquals("Buttons: [< Mod] [Mod >] [< Page] [Page >] [Close]", texts.get(texts.size() - 1));
		// The epoch is taken when the screen opens, so after a reset the screen has to be reopened
		// with /mmd info before it shows Reset #1.
		assertEquals("Reset #1", texts(console, "/mmd reset", "/mmd info", "screen").get(2));
		// After Close no screen is left, and the same command sent from the console is refused as
		// player-only.
		assertEquals(List.of("Cannot run 'screen': No screen is open.", "[MMD] Dieser Befehl kann nur von einem Spieler ausgefuehrt werden."),
				texts(console, "click Close", "screen", "console /mmd info"));
	}

	@Test
	void pagesAndModGroupsWrapBothWaysAndAGroupChangeStartsAtPageOne() throws Exception {
		Console console = Session.start(world);
		Session.run(console, "/mmd info");
		// Each step clicks once and reads index 4, the group header. Starting from Vanilla, Mod >
		// goes to group 2. Two Page > clicks wrap 2/2 back to 1/2, and < Page wraps back to 2/2.
		// Mod > lands on Zeta at page 1. < Mod returns to Alpha at page 1, not 2. The last < Mod,
		// pressed on Vanilla, wraps to group 3.
		assertEquals(List.of("Alpha Ores  (Mod 2/3, Page 1/2)", "Alpha Ores  (Mod 2/3, Page 2/2)", "Alpha Ores  (Mod 2/3, Page 1/2)",
				"Alpha Ores  (Mod 2/3, Page 2/2)", "Zeta Ores  (Mod 3/3, Page 1/1)", "Alpha Ores  (Mod 2/3, Page 1/2)",
				"Vanilla  (Mod 1/3, Page 1/1)", "Zeta Ores  (Mod 3/3, Page 1/1)"),
				Stream.of("Mod >", "Page >", "Page >", "< Page", "Mod >", "< Mod", "< Mod", "< Mod")
						.map(label -> texts(console, "click " + label, "screen").get(4)).toList());
	}

	@Test
	void hudShowsTheDepthAndTheFirstSixActiveOresInsideOnly() throws Exception {
		Console console = Session.start(world);
		// Outside the mining dimension the HUD draws nothing.
		assertEquals(List.of(), texts(console, "hud"));
		// At the arrival height Y 70 only four ores are active.
		assertEquals(List.of("RENTAVAN MINING  •  Y 70", "Coal  •  Iron  •  Copper  •  Emerald"), texts(console, "/mmd enter", "hud"));
		// At Y 0 the list stops at six names, in the same order that namesAt gives.
		assertEquals("Coal  •  Iron  •  Copper  •  Gold  •  Redstone  •  Lapis", texts(console, "tp 0 0 0", "hud").get(1));
	}

	@Test
	void catalogCollapsesDeepslateLeavesOutNetherOresAndSortsGroupsByDisplayName() {
		List<OreCatalog.OreGroup> groups = OreCatalog.buildGroups();
		// The group named Alpha Ores holds zeta:crystal, so display names, not namespaces, set the
		// order after Vanilla.
		assertEquals(List.of("Vanilla", "Alpha Ores", "Zeta Ores"), groups.stream().map(OreCatalog.OreGroup::modName).toList());
		// Eight vanilla names, sorted: each deepslate twin folds into its stone form, and no
		// nether ore appears.
		assertEquals(List.of("Coal Ore", "Copper Ore", "Diamond Ore", "Emerald Ore", "Gold Ore", "Iron Ore", "Lapis Ore", "Redstone Ore"),
				groups.get(0).ores().stream().map(OreCatalog.OreEntry::name).toList());
		assertEquals("Crystal", groups.get(1).ores().get(0).name());
	}

	@Test
	void depthProfilesAreInclusiveMatchTheDeepslateFormAndSkipModsNotLoaded() {
		assertEquals("Y -64..15", OreDepthProfiles.heightHint(ResourceLocation.tryParse("deepslate_redstone_ore")));
		// Diamond ends and Copper and Emerald start on these heights; zinc (create, not loaded) would be active on both.
		assertEquals(List.of("Coal", "Iron", "Copper", "Gold", "Lapis", "Diamond", "Emerald"), OreDepthProfiles.namesAt(16));
		assertEquals(List.of("Iron", "Copper", "Gold", "Redstone", "Lapis", "Diamond", "Emerald"), OreDepthProfiles.namesAt(-16));
		// The create mod is not loaded here, so its zinc gets the generic hint instead of a Y
		// range.
		assertEquals("Overworld worldgen", OreDepthProfiles.heightHint(ResourceLocation.tryParse("create:zinc_ore")));
	}
}
