// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods = new HashMap<>();

    private ModList() {
        // Only minecraft, neoforge and mods.toml entries count as loaded.
        mods.put("minecraft", new ModContainer(() -> "Minecraft"));
        mods.put("neoforge", new ModContainer(() -> "NeoForge"));
        for (Map<String, String> mod : tables("mods")) {
            String displayName = mod.getOrDefault("displayName", mod.get("modId"));
            mods.put(mod.get("modId"), new ModContainer(() -> displayName));
        }
    }

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
        }
        return instance;
    }

    /** The [[name]] tables of every mods.toml, as their key="value" lines. */
    public static List<Map<String, String>> tables(String name) {
        List<Map<String, String>> tables = new ArrayList<>();
        try {
            for (URL file : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = file.openStream()) {
                    // NeoForge parses full TOML, while here a table runs up to the next line
                    // starting with [, and only key = "quoted" pairs are kept.
                    for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n(?=\\[)")) {
                        Matcher pair = Pattern.compile("(\\w+) *= *\"([^\"]*)\"").matcher(table);
                        Map<String, String> values = new HashMap<>();
                        while (pair.find()) {
                            values.put(pair.group(1), pair.group(2));
                        }
                        if (table.startsWith("[[" + name + "]]")) {
                            tables.add(values);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return tables;
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
