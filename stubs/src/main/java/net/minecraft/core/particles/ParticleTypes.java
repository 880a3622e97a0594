// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123748_ = new ParticleOptions("minecraft:happy_villager");
    public static final ParticleOptions f_123797_ = new ParticleOptions("minecraft:crit");
    public static final ParticleOptions f_123809_ = new ParticleOptions("minecraft:enchant");
    public static final ParticleOptions f_123810_ = new ParticleOptions("minecraft:end_rod");

    private ParticleTypes() {
    }
}
