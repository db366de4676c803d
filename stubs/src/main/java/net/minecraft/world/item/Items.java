// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;

public class Items {
    public static final Item AIR = registerBlockItems(Blocks.AIR);

    private static Item registerBlockItems(Block air) {
        // Each block already registered gets a BlockItem under its own id.
        for (Block block : BuiltInRegistries.BLOCK) {
            Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block),
                    new BlockItem(block, new Item.Properties()));
        }
        return air.asItem();
    }
}
