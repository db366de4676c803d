/*
 * Draws a translucent strip near the bottom of the screen while the player is in the mining
 * dimension. The strip shows the player's block Y and the ore profile names that OreDepthProfiles
 * reports for that height, read fresh on every call.
 */
package de.rentavan.mmd.client;

import de.rentavan.mmd.RentavanMiningDimension;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class MmdHudLayer {
    private MmdHudLayer() {
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn before a player and level exist, or while the GUI is hidden.
        if (minecraft.player == null || minecraft.level == null || minecraft.options.hideGui) {
            return;
        }
        if (!minecraft.level.dimension().equals(RentavanMiningDimension.MINING_LEVEL)) {
            return;
        }

        int y = minecraft.player.getBlockY();
        List<String> ores = OreDepthProfiles.namesAt(y);
        String oreLine = ores.isEmpty()
                ? "No configured ore profile here"
                : String.join("  •  ", ores.subList(0, Math.min(6, ores.size())));

        int centerX = graphics.guiWidth() / 2;
        int baseY = graphics.guiHeight() - 68;
        // The width is the text width plus 18 px, at least 210 px, but never more than the screen
        // width minus 24. On narrow screens the cap wins over the 210 minimum.
        int width = Math.min(graphics.guiWidth() - 24, Math.max(210, minecraft.font.width(oreLine) + 18));
        int left = centerX - width / 2;

        graphics.fill(left, baseY, left + width, baseY + 30, 0xB0000000);
        graphics.drawCenteredString(minecraft.font,
                Component.literal("RENTAVAN MINING  •  Y " + y), centerX, baseY + 4, 0xFFE2C35A);
        graphics.drawCenteredString(minecraft.font,
                Component.literal(oreLine), centerX, baseY + 17, 0xFFF2F2F2);
    }
}
