// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
