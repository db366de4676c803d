// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character is six wide, unlike real glyph widths.
     */
    public int width(String text) { return text.length() * 6; }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / 6));
    }
}
