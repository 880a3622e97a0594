// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Draws by writing each call down as a line of text, at screen coordinates. */
public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private int originX;
    private int originY;

    public void translate(int dx, int dy) {
        originX += dx;
        originY += dy;
    }

    public void record(int x, int y, String what) {
        drawn.add(String.format("%4d %4d  %s", originX + x, originY + y, what));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        boolean present = GuiGraphics.class.getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
        record(x, y, "[texture " + texture + " " + width + "x" + height + " from " + u + "," + v + (present ? "]" : ", missing]"));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String string = text.getString();
        record(x, y, string);
        return x + font.width(string) + (dropShadow ? 1 : 0);
    }

    public List<String> lines() {
        return drawn;
    }

    @Override
    public String toString() {
        return String.join("\n", drawn);
    }
}
