// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12313_ = new SoundEvent("minecraft:entity.player.attack.crit");

    private SoundEvents() {
    }
}
