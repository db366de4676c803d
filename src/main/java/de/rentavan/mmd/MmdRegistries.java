/*
 * Creates deferred registers for blocks, items and menu types under the mod id, and declares the
 * mining gate block, its block item and the info menu type in them. The holders resolve only after
 * register has attached all three registers to the mod event bus, which the mod constructor does
 * first.
 */
package de.rentavan.mmd;

import de.rentavan.mmd.menu.MmdInfoMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers every block, item and GUI used by this mod. */
public final class MmdRegistries {
	public static final DeferredRegister.Blocks BLOCKS =
			DeferredRegister.createBlocks(RentavanMiningDimension.MOD_ID);
	public static final DeferredRegister.Items ITEMS =
			DeferredRegister.createItems(RentavanMiningDimension.MOD_ID);
	public static final DeferredRegister<MenuType<?>> MENUS =
			DeferredRegister.create(Registries.MENU, RentavanMiningDimension.MOD_ID);

	/** The gate emits a small amount of light. */
	public static final DeferredBlock<Block> MINING_GATE = BLOCKS.register(
			"mining_gate",
			() -> new MiningGateBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.STONE)
					.strength(5.0F, 1200.0F)
					.sound(SoundType.DEEPSLATE_TILES)
					.lightLevel(state -> 6)
					.noOcclusion()));

	/**
	 * The item reuses the "mining_gate" name, so block and item share one id. This is the item the
	 * mod's creative tab hook adds to functional blocks.
	 */
	public static final DeferredItem<BlockItem> MINING_GATE_ITEM =
			ITEMS.registerSimpleBlockItem("mining_gate", MINING_GATE);

	/**
	 * MmdInfoMenu::new is the factory this menu type uses to build the menu from a container id
	 * and inventory. The server side instead builds it in MmdCommands.openInfo with an epoch
	 * snapshot.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<MmdInfoMenu>> INFO_MENU = MENUS.register(
			"info",
			() -> new MenuType<>(MmdInfoMenu::new, FeatureFlags.DEFAULT_FLAGS));

	private MmdRegistries() {
	}

	/**
	 * Each register must be attached before the bus fires its registry events, or its entries are
	 * never registered.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		MENUS.register(modBus);
	}
}
