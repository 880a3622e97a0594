// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public String getMsgId() {
        return type;
    }

    public Entity getEntity() {
        return entity;
    }
}
