// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.commands.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldFolder, Collection<ResourceLocation> dimensions) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, new DimensionDataStorage(worldFolder.resolve("data"))));
        for (ResourceLocation dimension : dimensions) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, dimension);
            // Levels other than the overworld get null data storage here, while in Minecraft each
            // level has its own.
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
                files.map(data::relativize).filter(FileSystems.getDefault().getPathMatcher("glob:*/dimension/*.json")::matches).forEach(file ->
                        dimensions.add(ResourceLocation.tryParse(file.getName(0) + ":" + file.getFileName().toString().replace(".json", ""))));
            }
        }
        return dimensions;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    /**
     * Only day time advances and only the Post tick event fires, while Minecraft also posts
     * ServerTickEvent.Pre.
     */
    public void tickServer() {
        for (ServerLevel level : levels.values()) {
            level.setDayTime(level.getDayTime() + 1);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stopServer() throws IOException { overworld().getDataStorage().save(); }
}
