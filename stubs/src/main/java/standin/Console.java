// The stand-in game's console, its start: loads the mods as FML would, starts the integrated server with the player Dev and reads what the player does.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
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

    /** Options: --world DIR (default: world in the working directory). */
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
        for (Class<?> mod : modClasses()) {
            mod.getConstructor(IEventBus.class).newInstance(MOD_BUS);
        }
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
                    if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
                        String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                        Class<?> mod = Class.forName(name, false, loader);
                        if (mod.isAnnotationPresent(Mod.class)) {
                            mods.add(mod);
                        }
                    }
                }
            }
        }
        mods.sort(Comparator.comparingInt(mod -> -mod.getAnnotation(Mod.class).dist().length));
        return mods;
    }

    /** Runs one console line; see the README for what each does. */
    public void run(String line) {
        String[] words = line.split(" +");
        ServerLevel level = (ServerLevel) player.level();
        Minecraft minecraft = Minecraft.getInstance();
        try {
            switch (words[0]) {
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
                case "status" -> {
                    WorldBorder border = level.getWorldBorder();
                    System.out.printf(Locale.ROOT, "%s at %.1f %.1f %.1f; day time %d, rain %b, border centre %.0f %.0f, size %.0f%n",
                            level.dimension().location(), player.getX(), player.getY(), player.getZ(), level.getDayTime(),
                            level.isRaining(), border.getCenterX(), border.getCenterZ(), border.getSize());
                }
                case "creative" -> System.out.println(words[1] + ": " + MOD_BUS.post(new BuildCreativeModeTabContentsEvent(
                                ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(words[1]))))
                        .getEntries().stream().map(stack -> stack.getHoverName().getString()).collect(Collectors.joining(", ")));
                case "hud" -> {
                    GuiGraphics graphics = new GuiGraphics();
                    LAYERS.values().forEach(layer -> layer.render(graphics, DeltaTracker.ZERO));
                    graphics.drawn().forEach(System.out::println);
                }
                case "screen" -> {
                    if (minecraft.screen == null) {
                        System.out.println("No screen is open.");
                    } else {
                        GuiGraphics graphics = new GuiGraphics();
                        minecraft.screen.render(graphics, 0, 0, 0);
                        graphics.drawn().forEach(System.out::println);
                        System.out.println("Buttons: " + minecraft.screen.renderables.stream()
                                .map(button -> "[" + button.getMessage().getString() + "]").collect(Collectors.joining(" ")));
                    }
                }
                case "click" -> {
                    String label = line.substring(5).trim();
                    List<Button> buttons = minecraft.screen == null ? List.of() : minecraft.screen.renderables;
                    buttons.stream().filter(button -> button.getMessage().getString().equals(label)).findFirst()
                            .ifPresentOrElse(Button::onPress, () -> System.out.println("No button '" + label + "' is shown."));
                }
                case "structures" -> server.getAllLevels().forEach(each -> System.out.println(each.dimension().location()
                        + ": structures " + (each.structureManager().shouldGenerateStructures() ? "yes" : "no")));
                default -> {
                    if (line.startsWith("/")) {
                        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
                    } else if (!line.isEmpty()) {
                        System.out.println("Unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot run '" + line + "': " + e);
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
