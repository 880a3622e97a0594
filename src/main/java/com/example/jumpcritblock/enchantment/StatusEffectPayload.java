/*
 * Carries one status effect with its duration in ticks and its amplifier, and applies it to a
 * living entity on request.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public record StatusEffectPayload(@Nullable MobEffect effect, int durationTicks, int amplifier) {

    public void apply(LivingEntity target) {
        // With a null effect or a non-positive duration, apply does nothing, so incomplete entries
        // recorded by the builder have no effect.
        if (effect != null && durationTicks > 0) {
            target.m_7292_(new MobEffectInstance(effect, durationTicks, amplifier));
        }
    }

    @Override
    @Nullable
    public MobEffect effect() {
        return effect;
    }
}
