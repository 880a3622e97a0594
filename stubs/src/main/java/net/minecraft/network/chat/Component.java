// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a player reads it, translations resolved through the loaded language. */
    String getString();

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, new Object[0], false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0], true);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
