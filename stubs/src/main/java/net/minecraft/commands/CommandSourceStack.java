// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer, int permissionLevel) {
    public CommandSourceStack withPermission(int permissionLevel) { return new CommandSourceStack(getServer, getPlayer, permissionLevel); }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Prints to stdout, ignoring allowLogging; the game sends to the source instead.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { System.out.println(message.get().getString()); }
    public void sendFailure(Component message) { System.out.println(message.getString()); }
}
