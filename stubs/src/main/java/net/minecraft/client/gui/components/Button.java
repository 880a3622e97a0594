// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean f_93623_ = true;
    private final OnPress onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    private Button(Builder builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Component getMessage() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /** A click on the button: it acts only while active. */
    public boolean mouseClicked() {
        // Unlike Minecraft, whose click checks the mouse position, the mouse button and
        // visibility, this stub presses any active button and takes no coordinates.
        if (!f_93623_) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    public void render(GuiGraphics graphics) {
        graphics.record(x, y, "[button " + width + "x" + height + (f_93623_ ? "" : ", greyed out") + "] " + message.getString());
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }
}
