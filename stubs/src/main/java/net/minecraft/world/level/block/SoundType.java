// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56725_ = new SoundType();
}
