// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;
    /**
     * Unlike Minecraft, construction itself adds the player to the level and places it at (0, 64,
     * 0).
     */
    public ServerPlayer(ServerLevel level) { super(level); level.players().add(this); setPos(0, 64, 0); }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relativeMovements,
            float yRot, float xRot) {
        ((ServerLevel) level()).players().remove(this);
        level.players().add(this);
        setLevel(level);
        moveTo(x, y, z, yRot, xRot);
        return true;
    }

    /**
     * Messages go to standard output instead of to a client.
     */
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(getServer(), this, 4); }

    /** As the game's packets do: the client makes its own menu and screen, then gets the data slots' values. */
    public OptionalInt openMenu(MenuProvider menuProvider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
        Minecraft minecraft = Minecraft.getInstance();
        MenuScreens.create(menu.getType(), minecraft, containerCounter, menuProvider.getDisplayName());
        if (minecraft.screen instanceof MenuAccess<?> screen) {
            menu.sendAllDataTo(screen.getMenu());
        }
        return OptionalInt.of(containerCounter);
    }
}
