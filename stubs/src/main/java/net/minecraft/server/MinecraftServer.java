// Stand-in for Minecraft's integrated server: its levels, commands, ticks and saved data.
package net.minecraft.server;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();

    /** The overworld keeps the saved data; each dimension given gets a level of its own. */
    public MinecraftServer(Path worldFolder, Collection<ResourceLocation> dimensions) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, new DimensionDataStorage(worldFolder.resolve("data"))));
        for (ResourceLocation dimension : dimensions) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, dimension);
            levels.put(key, new ServerLevel(this, key, null));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** The dimensions that data packs on the class path define, as data/<namespace>/dimension/<name>.json. */
    public static List<ResourceLocation> dataPackDimensions() throws IOException, URISyntaxException {
        List<ResourceLocation> dimensions = new ArrayList<>();
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data, 3)) {
                files.map(data::relativize)
                        .filter(file -> file.getNameCount() == 3 && file.getName(1).toString().equals("dimension")
                                && file.toString().endsWith(".json"))
                        .forEach(file -> dimensions.add(ResourceLocation.fromNamespaceAndPath(
                                file.getName(0).toString(), file.getFileName().toString().replace(".json", ""))));
            }
        }
        return dimensions;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server console: no player, full permission. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    public void tickServer() {
        for (ServerLevel level : levels.values()) {
            level.setDayTime(level.getDayTime() + 1);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stopServer() throws IOException {
        overworld().getDataStorage().save();
    }
}
