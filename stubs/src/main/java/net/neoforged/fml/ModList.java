// Stand-in for FML's ModList: minecraft, neoforge and the mods named in every META-INF/neoforge.mods.toml on the class path.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods = new HashMap<>();

    private ModList() {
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

    /** The [[name]] tables of every mods.toml, as their key = "value" lines. */
    public static List<Map<String, String>> tables(String name) {
        List<Map<String, String>> tables = new ArrayList<>();
        try {
            for (URL file : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8))) {
                    Map<String, String> table = null;
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        line = line.trim();
                        if (line.startsWith("[")) {
                            table = line.equals("[[" + name + "]]") ? new HashMap<>() : null;
                            if (table != null) {
                                tables.add(table);
                            }
                        } else if (table != null && line.contains("=")) {
                            String[] pair = line.split("=", 2);
                            table.put(pair[0].trim(), pair[1].trim().replaceAll("^[\"']+|[\"']+$", ""));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return tables;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
