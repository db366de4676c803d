// The stand-in game's console, its start: loads the mods as FML would, starts the server and reads the player's lines.
package standin;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Console {
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final Map<ResourceLocation, LayeredDraw.Layer> LAYERS = new LinkedHashMap<>();
    private static boolean loaded;
    public final MinecraftServer server;
    public final ServerPlayer player;

    public Console(MinecraftServer server) {
        this.server = server;
        this.player = new ServerPlayer(server.overworld());
        follow();
    }

    public static void main(String[] args) throws Exception {
        load();
        Path world = Path.of(args.length > 1 && args[0].equals("--world") ? args[1] : "world");
        Console console = new Console(new MinecraftServer(world, MinecraftServer.dataPackDimensions()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            console.run(line.trim());
        }
        console.server.stopServer();
    }

    /** Once per JVM, as the game loads: vanilla content, the @Mod classes, the registry events, then the client's. */
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        // Vanilla blocks and their items register as Items loads.
        Items.AIR.asItem();
        // Every @Mod class is built whatever its dist says, unlike FML, which skips a class whose
        // dist leaves out the running side.
        for (Class<?> mod : modClasses()) {
            // A mod class needs a public constructor that takes just the mod bus, while FML also
            // accepts constructors that take the mod container or the dist.
            mod.getConstructor(IEventBus.class).newInstance(MOD_BUS);
        }
        // Only the block, item and menu registries get a RegisterEvent here, while NeoForge fires
        // one for every registry, so a DeferredRegister for any other registry never has its
        // entries added.
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.ITEM));
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.MENU));
        MOD_BUS.post(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
        MOD_BUS.post(new RegisterGuiLayersEvent(LAYERS));
    }

    /** The @Mod classes beside each mods.toml, common ones before those for one side only. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> mods = new ArrayList<>();
        ClassLoader loader = Console.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                    // Only a class annotated with @Mod names its descriptor.
                    if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("L" + Mod.class.getName().replace('.', '/') + ";")) {
                        mods.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader));
                    }
                }
            }
        }
        mods.sort(Comparator.comparingInt(mod -> -mod.getAnnotation(Mod.class).dist().length));
        return mods;
    }

    public void run(String line) {
        String[] words = line.split(" +");
        ServerLevel level = (ServerLevel) player.level();
        Minecraft minecraft = Minecraft.getInstance();
        try {
            switch (words[0]) {
                case "" -> { }
                case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.substring(7).trim());
                case "tick" -> {
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        server.tickServer();
                    }
                }
                case "tp" -> player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "place" -> level.setBlockAndUpdate(pos(words, 2),
                        ((BlockItem) BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(words[1]))).getBlock().defaultBlockState());
                case "use" -> level.getBlockState(pos(words, 1)).useWithoutItem(level, player, new BlockHitResult(pos(words, 1)));
                case "block" -> System.out.println(BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos(words, 1)).getBlock()));
                case "status" -> System.out.printf(Locale.ROOT, "%s at %.1f %.1f %.1f; day time %d, rain %b, border centre %.0f %.0f, size %.0f%n",
                        level.dimension().location(), player.getX(), player.getY(), player.getZ(), level.getDayTime(), level.isRaining(),
                        level.getWorldBorder().getCenterX(), level.getWorldBorder().getCenterZ(), level.getWorldBorder().getSize());
                case "creative" -> System.out.println(words[1] + ": " + MOD_BUS.post(new BuildCreativeModeTabContentsEvent(
                                ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(words[1]))))
                        .getEntries().stream().map(stack -> stack.getHoverName().getString()).collect(Collectors.joining(", ")));
                case "hud" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    LAYERS.values().forEach(layer -> layer.render(graphics, DeltaTracker.ZERO));
                    graphics.drawn().forEach(System.out::println);
                }
                case "screen" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    Objects.requireNonNull(minecraft.screen, "No screen is open.").render(graphics, 0, 0, 0);
                    graphics.drawn().forEach(System.out::println);
                    System.out.println("Buttons: " + minecraft.screen.renderables.stream()
                            .map(button -> "[" + button.getMessage().getString() + "]").collect(Collectors.joining(" ")));
                }
                case "click" -> Objects.requireNonNull(minecraft.screen, "No screen is open.").renderables.stream()
                        .filter(button -> button.getMessage().getString().equals(line.substring(6))).findFirst().orElseThrow().onPress();
                case "structures" -> server.getAllLevels().forEach(each -> System.out.println(each.dimension().location()
                        + ": structures " + (each.structureManager().shouldGenerateStructures() ? "yes" : "no")));
                default -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run '" + line + "': " + e.getMessage());
        }
        follow();
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    /** The client's player and level follow the server player, as the game's packets make them. */
    private void follow() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(player.level().dimension());
        minecraft.player = new LocalPlayer(minecraft.level);
        minecraft.player.setPos(player.getX(), player.getY(), player.getZ());
    }
}
