// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
