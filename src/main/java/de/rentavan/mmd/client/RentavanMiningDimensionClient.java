/*
 * Client-only entry point for the mod. Its constructor adds two listeners to the mod event bus:
 * one binds the info menu type to MmdInfoScreen, and the other registers the mining HUD above all
 * other GUI layers.
 */
package de.rentavan.mmd.client;

import de.rentavan.mmd.MmdRegistries;
import de.rentavan.mmd.RentavanMiningDimension;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = RentavanMiningDimension.MOD_ID, dist = Dist.CLIENT)
public final class RentavanMiningDimensionClient {
    public RentavanMiningDimensionClient(IEventBus modBus) {
        modBus.addListener(this::registerScreens);
        modBus.addListener(this::registerGuiLayers);
    }

    private void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
                MmdRegistries.INFO_MENU.get(),
                (menu, playerInventory, title) -> new MmdInfoScreen(menu, playerInventory, title));
    }

    private void registerGuiLayers(RegisterGuiLayersEvent event) {
        // The layer is registered without conditions. MmdHudLayer.render itself skips drawing
        // outside the mining dimension or while the GUI is hidden.
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath(RentavanMiningDimension.MOD_ID, "mining_hud"),
                MmdHudLayer::render);
    }
}
