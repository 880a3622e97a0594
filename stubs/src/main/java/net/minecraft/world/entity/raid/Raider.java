// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Raider extends LivingEntity {
    public Raider(Level level, float maxHealth) {
        super(level, maxHealth, MobType.ILLAGER);
    }
}
