// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public record MenuType<T extends AbstractContainerMenu>(MenuType.MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
    public T create(int containerId, Inventory playerInventory) { return constructor.create(containerId, playerInventory); }
    public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int containerId, Inventory playerInventory); }
}
