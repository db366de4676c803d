/*
 * A fixed table of ore height ranges for vanilla and several mods. It answers which ores apply at
 * a given Y for the HUD, and gives a per-block height hint for the info screen. Both lookups skip
 * profiles whose mod is not loaded, and "minecraft" always counts as available.
 */
package de.rentavan.mmd.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public final class OreDepthProfiles {
    /**
     * minY and maxY are inclusive. paths are block ids within modId, compared after normalize.
     */
    public record Profile(String modId, String[] paths, String name, int minY, int maxY) {
        boolean activeAt(int y) {
            return y >= minY && y <= maxY;
        }

        boolean matches(ResourceLocation id) {
            if (!id.getNamespace().equals(modId)) {
                return false;
            }
            // minecraft:deepslate_diamond_ore normalizes to "diamond_ore" and so matches the
            // Diamond profile.
            String path = OreDepthProfiles.normalize(id.getPath());
            for (String candidate : paths) {
                if (path.equals(OreDepthProfiles.normalize(candidate))) {
                    return true;
                }
            }
            return false;
        }

        String heightText() {
            return "Y " + minY + ".." + maxY;
        }
    }

    /**
     * List order sets the order of HUD names, and forBlock returns the first matching profile.
     */
    private static final List<Profile> PROFILES = List.of(
            profile("minecraft", "Coal", 0, 320, "coal_ore"),
            profile("minecraft", "Iron", -64, 320, "iron_ore"),
            profile("minecraft", "Copper", -16, 112, "copper_ore"),
            profile("minecraft", "Gold", -64, 32, "gold_ore"),
            profile("minecraft", "Redstone", -64, 15, "redstone_ore"),
            profile("minecraft", "Lapis", -64, 64, "lapis_ore"),
            profile("minecraft", "Diamond", -64, 16, "diamond_ore"),
            profile("minecraft", "Emerald", -16, 320, "emerald_ore"),

            profile("create", "Zinc", -63, 70, "zinc_ore"),

            profile("create_new_age", "Thorium", 0, 48, "thorium_ore"),
            profile("create_new_age", "Magnetite", 0, 72, "magnetite_block"),

            profile("powah", "Poor Uraninite", -64, 63, "uraninite_ore_poor"),
            profile("powah", "Uraninite", -64, 19, "uraninite_ore"),
            profile("powah", "Dense Uraninite", -64, -1, "uraninite_ore_dense"),

            profile("ars_nouveau", "Arcane Ore", -64, 64, "arcane_ore"));

    private OreDepthProfiles() {
    }

    private static Profile profile(String modId, String name, int minY, int maxY, String... paths) {
        return new Profile(modId, paths, name, minY, maxY);
    }

    public static List<String> namesAt(int y) {
        // At Y 10 with only vanilla loaded, all eight vanilla profiles match, and the HUD then
        // shows the first six, Coal through Lapis.
        List<String> result = new ArrayList<>();
        for (Profile profile : PROFILES) {
            if (!isModAvailable(profile.modId())) {
                continue;
            }
            if (!profile.activeAt(y)) {
                continue;
            }
            result.add(profile.name());
        }
        return result;
    }

    public static Optional<Profile> forBlock(ResourceLocation id) {
        for (Profile profile : PROFILES) {
            if (profile.matches(id) && isModAvailable(profile.modId())) {
                return Optional.of(profile);
            }
        }
        return Optional.empty();
    }

    public static String heightHint(ResourceLocation id) {
        return forBlock(id)
                .map(Profile::heightText)
                .orElse("Overworld worldgen");
    }

    private static boolean isModAvailable(String modId) {
        return modId.equals("minecraft") || ModList.get().isLoaded(modId);
    }

    private static String normalize(String path) {
        String value = path.toLowerCase(Locale.ROOT);
        // Lowercasing comes first, so an upper-case "DEEPSLATE_" prefix is also removed.
        if (value.startsWith("deepslate_")) {
            value = value.substring("deepslate_".length());
        }
        return value;
    }
}
