// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What dealt a hit; the stand-in's entities take every source alike, so nothing of it is kept. */
public class DamageSource {
    public DamageSource(String type, Entity entity) {
    }
}
