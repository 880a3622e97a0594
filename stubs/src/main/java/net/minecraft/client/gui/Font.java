// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.client.gui;

/** Text measured at a fixed 6 pixels a character; nothing is drawn. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
