/*
 * Starts a second JVM on the test classpath running standin.Launch on a temporary world, feeds it
 * 'structures' and 'quit', and checks from the merged output that the overworld generates
 * structures and the mining dimension does not.
 */
package de.rentavan.mmd;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureManagerMixinTest {
	/** Started as the README starts the game: a JVM of its own, through the launcher that applies the mixins. */
	@Test
	void theMiningDimensionGeneratesNoStructures(@TempDir Path world) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "standin.Launch", "--world", world.toString())
				.redirectErrorStream(true).start();
		// Closing the stream after writing ends the game's input.
		try (OutputStream in = game.getOutputStream()) {
			in.write("structures\nquit\n".getBytes(StandardCharsets.UTF_8));
		}
		// Reading to end of stream returns only once the game closes its output.
		String printed = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(game.waitFor(60, TimeUnit.SECONDS));
		// The whole output becomes the failure message.
		assertTrue(printed.contains("minecraft:overworld: structures yes\nrentavan_mining_dimension:mining: structures no"), printed);
	}
}
