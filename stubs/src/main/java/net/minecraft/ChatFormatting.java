// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    GOLD
}
