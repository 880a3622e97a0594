// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int f_20770_;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, 0.5F, 0.5F);
        m_6034_(x, y, z);
        this.f_20770_ = value;
    }
}
