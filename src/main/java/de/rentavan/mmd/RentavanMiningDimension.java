package de.rentavan.mmd;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * The mod's entry point and central Mining Dimension identifier.
 *
 * Each reset does not delete the world or the dimension. Instead, the dimension
 * gets a new 20k world border at a predetermined 50k spiral coordinate, so a
 * freshly generated area becomes available while the old area is no longer
 * reachable.
 */
@Mod(RentavanMiningDimension.MOD_ID)
public final class RentavanMiningDimension {
	/**
	 * Namespace for every registry entry and for the dimension key below. Changing it renames them
	 * all.
	 */
	public static final String MOD_ID = "rentavan_mining_dimension";

	/** The dimension key of the Mining Dimension. */
	public static final ResourceKey<Level> MINING_LEVEL = ResourceKey.create(
			Registries.DIMENSION,
			ResourceLocation.fromNamespaceAndPath(MOD_ID, "mining"));

	public RentavanMiningDimension(IEventBus modBus) {
		// Registration and creative-tab events run on the mod bus.
		MmdRegistries.register(modBus);
		modBus.addListener(RentavanMiningDimension::addCreativeTabItems);
		// Commands and the server tick are game events, so they go on the NeoForge bus.
		NeoForge.EVENT_BUS.addListener(MmdCommands::registerCommands);
		NeoForge.EVENT_BUS.addListener(MiningWorldManager::onServerTick);
	}

	private static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
		// The gate item appears in the functional blocks tab only.
		if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
			event.accept(MmdRegistries.MINING_GATE_ITEM.get());
		}
	}
}
