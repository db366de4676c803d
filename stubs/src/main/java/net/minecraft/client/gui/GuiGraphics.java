// Stand-in for Minecraft's GuiGraphics on a 427x240 GUI.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    public List<String> drawn() { return drawn; }
    /**
     * Fixed size here; Minecraft gives the window's scaled size.
     */
    public int guiWidth() { return 427; }
    public int guiHeight() { return 240; }
    /**
     * Draws nothing here.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text.getString()) / 2, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Records text and position instead of rendering.
        drawn.add(text + "  @" + x + "," + y);
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("[" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "]  @" + x + "," + y);
    }
}
