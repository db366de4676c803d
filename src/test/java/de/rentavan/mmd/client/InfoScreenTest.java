package de.rentavan.mmd.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.Session;

class InfoScreenTest {
    private static final String PLAYER_ONLY = "[MMD] Dieser Befehl kann nur von einem Spieler ausgefuehrt werden.";

    @TempDir
    Path world;

    /** The test mods of src/test/resources: 13 ores and an End ore in "zeta", one ore in "alpha". */
    @BeforeAll
    static void registerTheTestModsOres() throws Exception {
        Console.load();
        for (int ore = 1; ore <= 12; ore++) {
            register("zeta", "ore_" + ore);
        }
        register("zeta", "end_stone_ore");
        BuiltInRegistries.BLOCK.tagContents(TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", "ores")))
                .add(register("zeta", "crystal"));
        register("alpha", "tin_ore");
    }

    private static Block register(String namespace, String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        Block block = Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()));
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        return block;
    }

    private static List<String> texts(String printed) {
        return printed.lines().map(line -> line.replaceAll("  @-?\\d+,-?\\d+$", "")).toList();
    }

    private static List<String> names(OreCatalog.OreGroup group) {
        return group.ores().stream().map(OreCatalog.OreEntry::name).toList();
    }

    @Test
    void infoOpensTheScreenWithTheEpochAtOpening() throws Exception {
        Console console = Session.start(world);
        List<String> texts = texts(Session.run(console, "/mmd", "screen"));
        assertEquals(List.of("Rentavan Mining Dimension", "Reset #0", "Active region: X 0 / Z 0  |  Border 20000",
                "Always Day  •  Clear Weather  •  Global Mining World", "Vanilla  (Mod 1/3, Page 1/1)",
                "[minecraft:coal_ore]", "Coal Ore", "Y 0..320"), texts.subList(0, 8));
        assertEquals(List.of("Detected from installed mods; their own Overworld worldgen stays authoritative.",
                "Buttons: [< Mod] [Mod >] [< Page] [Page >] [Close]"), texts.subList(texts.size() - 2, texts.size()));
        assertEquals(List.of("Reset #1", "Active region: X 50000 / Z 0  |  Border 20000"),
                texts(Session.run(console, "/mmd reset", "/mmd info", "screen")).subList(2, 4));
        assertEquals("No screen is open.", Session.run(console, "click Close", "screen"));
        assertEquals(PLAYER_ONLY, Session.run(console, "console /mmd info"));
    }

    @Test
    void pagesAndModGroupsWrapBothWaysAndAGroupChangeStartsAtPageOne() throws Exception {
        Console console = Session.start(world);
        Session.run(console, "/mmd info");
        List<String> headers = Stream.of("Mod >", "Page >", "Page >", "< Page", "Mod >", "< Mod", "< Mod", "< Mod", "Mod >")
                .map(label -> texts(Session.run(console, "click " + label, "screen")).get(4)).toList();
        assertEquals(List.of("Alpha Ores  (Mod 2/3, Page 1/2)", "Alpha Ores  (Mod 2/3, Page 2/2)", "Alpha Ores  (Mod 2/3, Page 1/2)",
                "Alpha Ores  (Mod 2/3, Page 2/2)", "Zeta Ores  (Mod 3/3, Page 1/1)", "Alpha Ores  (Mod 2/3, Page 1/2)",
                "Vanilla  (Mod 1/3, Page 1/1)", "Zeta Ores  (Mod 3/3, Page 1/1)", "Vanilla  (Mod 1/3, Page 1/1)"), headers);
    }

    @Test
    void hudShowsTheDepthAndTheFirstSixActiveOresInsideOnly() throws Exception {
        Console console = Session.start(world);
        assertEquals("", Session.run(console, "hud"));
        assertEquals(List.of("RENTAVAN MINING  •  Y 70", "Coal  •  Iron  •  Copper  •  Emerald"),
                texts(Session.run(console, "/mmd enter", "hud")));
        assertEquals(List.of("RENTAVAN MINING  •  Y 0", "Coal  •  Iron  •  Copper  •  Gold  •  Redstone  •  Lapis"),
                texts(Session.run(console, "tp 0 0 0", "hud")));
    }

    @Test
    void catalogCollapsesDeepslateLeavesOutOtherDimensionsAndSortsGroupsByDisplayName() {
        List<OreCatalog.OreGroup> groups = OreCatalog.buildGroups();
        assertEquals(List.of("Vanilla", "Alpha Ores", "Zeta Ores"), groups.stream().map(OreCatalog.OreGroup::modName).toList());
        assertEquals(List.of("Coal Ore", "Copper Ore", "Diamond Ore", "Emerald Ore", "Gold Ore", "Iron Ore", "Lapis Ore", "Redstone Ore"),
                names(groups.get(0)));
        assertEquals(13, names(groups.get(1)).size());
        assertTrue(names(groups.get(1)).contains("Crystal"));
        assertFalse(names(groups.get(1)).contains("End Stone Ore"));
    }

    @Test
    void depthProfilesAreInclusiveMatchTheDeepslateFormAndSkipModsNotLoaded() {
        assertEquals("Y -64..15", OreDepthProfiles.heightHint(ResourceLocation.withDefaultNamespace("deepslate_redstone_ore")));
        assertTrue(OreDepthProfiles.namesAt(15).contains("Redstone"));
        assertFalse(OreDepthProfiles.namesAt(16).contains("Redstone"));
        assertTrue(OreDepthProfiles.namesAt(-16).contains("Copper"));
        assertFalse(OreDepthProfiles.namesAt(-17).contains("Copper"));
        assertEquals("Overworld worldgen", OreDepthProfiles.heightHint(ResourceLocation.fromNamespaceAndPath("create", "zinc_ore")));
        assertFalse(OreDepthProfiles.namesAt(0).contains("Zinc"));
    }
}
