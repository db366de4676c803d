// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;
    public DimensionDataStorage(Path dataFolder) { this.dataFolder = dataFolder; }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, ignored -> {
            Path file = dataFolder.resolve(name + ".dat");
            if (!Files.exists(file)) {
                return factory.constructor().get();
            }
            // Data files are read and written as Java properties text here, not as the game's
            // compressed NBT.
            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CompoundTag tag = new CompoundTag();
            properties.forEach((key, value) -> tag.putString((String) key, (String) value));
            // The registries lookup is passed as null here.
            return factory.deserializer().apply(tag, null);
        });
    }

    public void save() throws IOException {
        Files.createDirectories(dataFolder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                CompoundTag tag = entry.getValue().save(new CompoundTag(), null);
                Properties properties = new Properties();
                tag.getAllKeys().forEach(key -> properties.setProperty(key, tag.getString(key)));
                try (Writer writer = Files.newBufferedWriter(dataFolder.resolve(entry.getKey() + ".dat"))) {
                    properties.store(writer, null);
                }
                entry.getValue().setDirty(false);
            }
        }
    }
}
