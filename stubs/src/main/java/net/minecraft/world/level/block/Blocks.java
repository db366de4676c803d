// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate");

    static {
        // Each ore is a plain Block here, where the game uses classes such as RedStoneOreBlock.
        for (String ore : List.of("coal", "iron", "copper", "gold", "redstone", "lapis", "diamond", "emerald")) {
            register(ore + "_ore");
            register("deepslate_" + ore + "_ore");
        }
        register("nether_gold_ore");
        register("nether_quartz_ore");
        register("ancient_debris");
    }

    private static Block register(String id) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id),
                new Block(BlockBehaviour.Properties.of()));
    }
}
