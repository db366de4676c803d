package de.rentavan.mmd;

import java.io.*;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import standin.Console;

/** The console's start without standard input, and what its lines print. */
public final class Session {
	private Session() {}

	/** The mods load once per JVM, as in the game; each session is a new server on the given world folder. */
	public static Console start(Path world) throws Exception {
		Console.load();
		return new Console(new MinecraftServer(world, MinecraftServer.dataPackDimensions()));
	}

	public static String run(Console console, String... lines) {
		return printed(() -> List.of(lines).forEach(console::run));
	}

	public static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().strip();
	}
}
