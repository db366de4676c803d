// Test helper: the console's start without reading standard input, and what console lines print.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public final class Session {
    private Session() {
    }

    /** The mods load once per JVM, as in the game; each session is a new server on the given world folder. */
    public static Console start(Path world) throws Exception {
        Console.load();
        return new Console(new MinecraftServer(world, MinecraftServer.dataPackDimensions()));
    }

    public static String run(Console console, String... lines) {
        return printed(() -> {
            for (String line : lines) {
                console.run(line);
            }
        });
    }

    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8).strip();
    }
}
