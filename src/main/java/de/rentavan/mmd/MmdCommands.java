/*
 * Builds the /mmd command tree and sends each subcommand to a handler that returns 1 on success
 * and 0 on failure, the result count Brigadier reports. Player-only handlers go through
 * requirePlayer first. Reset and enter delegate to MiningWorldManager, leave does so after a
 * dimension check, and info opens the menu with a snapshot of the saved reset epoch.
 */
package de.rentavan.mmd;

import com.mojang.brigadier.CommandDispatcher;

import de.rentavan.mmd.menu.MmdInfoMenu;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** Server-side commands for opening the info GUI and controlling resets. */
public final class MmdCommands {
	private MmdCommands() {
	}

	public static void registerCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

		// A bare "mmd" and "mmd info" both run openInfo. Reset and enter are hidden from and
		// refused for sources below permission level 2, while leave stays open to everyone.
		dispatcher.register(Commands.literal("mmd")
				.executes(ctx -> openInfo(ctx.getSource()))
				.then(Commands.literal("info")
						.executes(ctx -> openInfo(ctx.getSource())))
				.then(Commands.literal("reset")
						.requires(source -> source.hasPermission(2))
						.executes(ctx -> reset(ctx.getSource())))
				.then(Commands.literal("enter")
						.requires(source -> source.hasPermission(2))
						.executes(ctx -> enter(ctx.getSource())))
				.then(Commands.literal("leave")
						.executes(ctx -> leave(ctx.getSource()))));
	}

	/**
	 * For non-player sources such as the console, this sends the failure message itself and
	 * returns null, so callers only need a null check before returning 0.
	 */
	private static ServerPlayer requirePlayer(CommandSourceStack source) {
		ServerPlayer player = source.getPlayer();
		if (player == null) {
			source.sendFailure(Component.literal("[MMD] Dieser Befehl kann nur von einem Spieler ausgefuehrt werden."));
		}
		return player;
	}

	private static int openInfo(CommandSourceStack source) {
		ServerPlayer player = requirePlayer(source);
		if (player == null) {
			return 0;
		}

		MinecraftServer server = source.getServer();
		int epoch = MmdSavedData.get(server).getResetEpoch();
		// The menu is built from this one-slot container, which holds the epoch read at the moment
		// the command runs.
		SimpleContainerData snapshot = new SimpleContainerData(1);
		snapshot.set(0, epoch);

		player.openMenu(new SimpleMenuProvider(
				(containerId, inventory, menuPlayer) -> new MmdInfoMenu(containerId, inventory, snapshot),
				Component.literal("Rentavan Mining Dimension")));
		return 1;
	}

	private static int reset(CommandSourceStack source) {
		int newEpoch = MiningWorldManager.reset(source.getServer());
		// MiningWorldManager.reset returns -1 only when the Mining Dimension level is not loaded;
		// no epoch is advanced in that case.
		if (newEpoch < 0) {
			source.sendFailure(Component.literal("[MMD] Mining-Dimension konnte nicht geladen werden."));
			return 0;
		}

		// The centre comes from the spiral mapping. For epoch 1 the spiral cell is (1, 0), so the
		// message reports X=50000, Z=0. The true flag also lets the message reach other operators.
		source.sendSuccess(() -> Component.literal("[MMD] Reset #" + newEpoch + " aktiv. Neues Gebiet bei X="
				+ MiningWorldManager.centerX(newEpoch) + ", Z=" + MiningWorldManager.centerZ(newEpoch)), true);
		return 1;
	}

	private static int enter(CommandSourceStack source) {
		ServerPlayer player = requirePlayer(source);
		if (player == null) {
			return 0;
		}
		return MiningWorldManager.enterMiningDimension(player) ? 1 : 0;
	}

	private static int leave(CommandSourceStack source) {
		ServerPlayer player = requirePlayer(source);
		if (player == null) {
			return 0;
		}

		// leaveMiningDimension teleports from any dimension, so this check keeps players outside
		// the Mining Dimension from being sent to a stale return point or to spawn.
		if (!player.level().dimension().equals(RentavanMiningDimension.MINING_LEVEL)) {
			source.sendFailure(Component.literal("[MMD] Du bist nicht in der Rentavan Mining Dimension."));
			return 0;
		}

		return MiningWorldManager.leaveMiningDimension(player) ? 1 : 0;
	}
}
