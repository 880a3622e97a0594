// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class FlyingMob extends LivingEntity {
    public FlyingMob(Level level, float maxHealth) {
        super(level, maxHealth, MobType.UNDEFINED);
    }
}
