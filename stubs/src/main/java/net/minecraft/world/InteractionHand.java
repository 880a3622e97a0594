// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
