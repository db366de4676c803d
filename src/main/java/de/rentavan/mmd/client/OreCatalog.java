/*
 * Scans every registered block for ore-like entries, drops dimension-specific ones and any whose
 * item stack is empty, and groups the rest by registry namespace for the info screen. Within a
 * namespace, a deepslate_ block and its plain form share one entry. Ores are sorted by display
 * name, and groups are ordered with vanilla first, then by mod display name.
 */
package de.rentavan.mmd.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

public final class OreCatalog {
    /**
     * Blocks in the common "c:ores" tag count as ores whatever their path.
     */
    private static final TagKey<Block> COMMON_ORES = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("c", "ores"));

    public record OreEntry(String name, ItemStack icon, ResourceLocation id) {
    }

    public record OreGroup(String modName, String namespace, List<OreEntry> ores) {
    }

    private OreCatalog() {
    }

    public static List<OreGroup> buildGroups() {
        // Keyed by namespace, then by collapsed path. The inner LinkedHashMap keeps the first
        // entry stored for each path.
        Map<String, Map<String, OreEntry>> grouped = new TreeMap<>();

        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (id == null || !isCandidate(block, id)) {
                continue;
            }

            String namespace = id.getNamespace();
            if (isDimensionSpecific(namespace, id.getPath())) {
                continue;
            }

            ItemStack stack = new ItemStack(block);
            if (stack.isEmpty() || stack.is(Items.AIR)) {
                continue;
            }

            String collapseKey = collapseKey(id.getPath());
            // minecraft:iron_ore and minecraft:deepslate_iron_ore both map to "iron_ore".
            // putIfAbsent keeps whichever the registry yields first, and that block supplies the
            // name and icon.
            grouped.computeIfAbsent(namespace, ignored -> new LinkedHashMap<>())
                    .putIfAbsent(collapseKey, new OreEntry(stack.getHoverName().getString(), stack, id));
        }

        List<OreGroup> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, OreEntry>> group : grouped.entrySet()) {
            List<OreEntry> ores = new ArrayList<>(group.getValue().values());
            ores.sort(Comparator.comparing(OreEntry::name, String.CASE_INSENSITIVE_ORDER));
            result.add(new OreGroup(displayName(group.getKey()), group.getKey(), ores));
        }

        // Vanilla goes ahead of every other group; there is one vanilla group at most, since
        // groups are keyed by namespace. All other groups are ordered by display name, ignoring
        // case.
        result.sort((a, b) -> {
            if (a.namespace().equals("minecraft")) {
                return -1;
            }
            if (b.namespace().equals("minecraft")) {
                return 1;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(a.modName(), b.modName());
        });
        return result;
    }

    private static boolean isCandidate(Block block, ResourceLocation id) {
        String path = id.getPath().toLowerCase(Locale.ROOT);
        if (block.defaultBlockState().is(COMMON_ORES)) {
            return true;
        }
        // Outside the tag, a path qualifies if it ends in "_ore", contains "_ore_" or starts with
        // "ore_". One named block that matches none of these patterns is added explicitly.
        return path.endsWith("_ore")
                || path.contains("_ore_")
                || path.startsWith("ore_")
                || id.equals(ResourceLocation.fromNamespaceAndPath("create_new_age", "magnetite_block"));
    }

    private static boolean isDimensionSpecific(String namespace, String path) {
        // Every block of this namespace is left out.
        if (namespace.equals("twilightforest")) {
            return true;
        }

        String p = path.toLowerCase(Locale.ROOT);
        // Other blocks are dropped when their lowercased path contains any of these fragments.
        return p.contains("nether")
                || p.contains("end_")
                || p.startsWith("end_")
                || p.contains("ancient_debris")
                || p.contains("iesnium");
    }

    private static String collapseKey(String path) {
        String p = path;
        // Only a leading "deepslate_" is removed, so variants share a map key.
        if (p.startsWith("deepslate_")) {
            p = p.substring("deepslate_".length());
        }
        return p;
    }

    private static String displayName(String namespace) {
        if (namespace.equals("minecraft")) {
            return "Vanilla";
        }
        // Falls back to the raw namespace when no loaded mod has that id.
        return ModList.get().getModContainerById(namespace)
                .map(container -> container.getModInfo().getDisplayName())
                .orElse(namespace);
    }
}
