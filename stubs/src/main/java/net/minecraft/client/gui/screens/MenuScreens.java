// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId,
            Component title) {
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        // Unknown types are skipped without the game's warning, and the player's containerMenu is
        // not set.
        if (constructor != null) {
            Inventory inventory = minecraft.player.getInventory();
            minecraft.setScreen(constructor.create(type.create(containerId, inventory), inventory, title));
        }
    }

    /** The game bounds U by Screen & MenuAccess<T>; with that bound javac cannot type the mod's implicit lambda. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
