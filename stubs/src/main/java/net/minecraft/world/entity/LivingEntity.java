// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A mob with health; at 0 it dies and drops its loot and experience where it stood. */
public class LivingEntity extends Entity {
    /** What it drops when it dies: items, then one orb of this many points. */
    public final List<ItemStack> loot = new ArrayList<>();
    public int experienceReward;

    private final float maxHealth;
    private final MobType mobType;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private float lastHurt;

    public LivingEntity(Level level, float maxHealth, MobType mobType) {
        super(level, 0.6F, 1.8F);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
        this.mobType = mobType;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public MobType m_6336_() {
        return mobType;
    }

    public boolean m_6040_() {
        return mobType == MobType.WATER;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    /**
     * For 10 ticks after a hit that landed, only a stronger hit lands, and it deals just the
     * difference; a dead entity takes no hits.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) {
            return false;
        }
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        health = Math.max(0.0F, health - dealt);
        if (health <= 0.0F) {
            die();
        }
        return true;
    }

    private void die() {
        for (ItemStack drop : loot) {
            level.m_7967_(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), drop.m_41777_()));
        }
        if (experienceReward > 0) {
            level.m_7967_(new ExperienceOrb(level, m_20185_(), m_20186_(), m_20189_(), experienceReward));
        }
    }

    /** A stronger effect, or an as strong and longer one, replaces the one running. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance running = effects.get(instance.getEffect());
        if (running == null || instance.getAmplifier() > running.getAmplifier()
                || instance.getAmplifier() == running.getAmplifier() && instance.getDuration() > running.getDuration()) {
            effects.put(instance.getEffect(), instance);
        }
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** The stand-in's mobs wear nothing; Player keeps its main hand in the selected slot. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    /** Pushed away from (x, z), which points from this entity toward the hit's source. */
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0D || length == 0.0D) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(new Vec3(motion.f_82479_ / 2.0D - x / length * strength, Math.min(0.4D, motion.f_82480_ / 2.0D + strength),
                motion.f_82481_ / 2.0D - z / length * strength));
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19802_ > 0) {
            f_19802_--;
        }
        effects.values().removeIf(effect -> !effect.tick());
        if (health <= 0.0F) {
            m_146870_();
        }
    }
}
