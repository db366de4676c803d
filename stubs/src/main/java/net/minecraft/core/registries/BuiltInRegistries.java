// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
    /**
     * No default entry: unknown block ids give null here, where the game returns air.
     */
    public static final Registry<Block> BLOCK = register(Registries.BLOCK);
    public static final Registry<Item> ITEM = register(Registries.ITEM);
    public static final Registry<MenuType<?>> MENU = register(Registries.MENU);
    private BuiltInRegistries() {}

    private static <T> Registry<T> register(ResourceKey<? extends Registry<T>> key) {
        return Registry.register(REGISTRY, key.location(), new Registry<>(key));
    }
}
