// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity;

public final class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType();
    public static final MobType f_21642_ = new MobType();
    public static final MobType ILLAGER = new MobType();
    public static final MobType WATER = new MobType();

    private MobType() {
    }
}
