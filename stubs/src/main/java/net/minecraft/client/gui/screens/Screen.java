// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Whether a Shift key is held; the host sets it. */
    public static boolean shiftDown;

    protected final Component f_96539_;
    protected final Font f_96547_ = new Font();
    public int width;
    public int height;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    /** Opens (or resizes) the screen: widgets are made anew by m_7856_. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(button -> button.render(graphics));
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.record(0, 0, "[dimmed background " + width + "x" + height + "]");
    }

    /** One client tick of the open screen. */
    public void tick() {
    }
}
