/*
 * Maps a fixed set of items to bundles of bonuses, builds short Russian tooltip text from each
 * bundle, and applies a bundle's status effect to a living target. Callers check an item with
 * isValidCatalyst or fetch its CatalystEffect with getEffect. getEffect returns the shared NONE
 * instance for unlisted items, and getTooltipLines relies on that identity to return no lines. The
 * table is built once when the class loads and holds no mutable state.
 */
package com.example.jumpcritblock.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public final class CatalystHelper {
    /**
     * Neutral bundle: zero bonuses, a cooldown multiplier of 1.0 (no change) and no status effect.
     * getTooltipLines checks for it with ==, so it must stay the single instance returned for
     * unknown items.
     */
    public static final CatalystEffect NONE = new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, null, 0, 0);

    /**
     * Map.ofEntries gives an unmodifiable map and throws at class initialisation if two entries
     * share a key or any key or value is null. Each value lists, in order, radius, knockback, fire
     * seconds, damage bonus, XP bonus, cooldown multiplier, status effect, its duration in ticks
     * and its amplifier.
     */
    private static final Map<Item, CatalystEffect> EFFECTS = Map.ofEntries(
            Map.entry(Items.f_42584_, new CatalystEffect(1, 0, 0, 0.0F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_220224_, new CatalystEffect(2, 0, 0, 0.0F, 0.1F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42716_, new CatalystEffect(2, 0, 0, 0.1F, 0.5F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42593_, new CatalystEffect(0, 0, 6, 0.0F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42613_, new CatalystEffect(0, 1, 10, 0.1F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42542_, new CatalystEffect(0, 1, 8, 0.1F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42518_, new CatalystEffect(0, 1, 0, 0.0F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42500_, new CatalystEffect(0, 2, 0, 0.0F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42451_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 0.80F, null, 0, 0)),
            Map.entry(Items.f_42501_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 0.65F, null, 0, 0)),
            Map.entry(Items.f_42648_, new CatalystEffect(0, 0, 0, 0.0F, 0.2F, 0.75F, null, 0, 0)),
            Map.entry(Items.f_42525_, new CatalystEffect(0, 0, 0, 0.0F, 0.25F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42586_, new CatalystEffect(0, 0, 0, 0.0F, 0.75F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42696_, new CatalystEffect(1, 0, 0, 0.0F, 0.4F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42692_, new CatalystEffect(0, 0, 0, 0.15F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42403_, new CatalystEffect(0, 1, 0, 0.25F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_151049_, new CatalystEffect(0, 0, 0, 0.1F, 0.0F, 1.0F, MobEffects.f_19619_, 200, 0)),
            Map.entry(Items.f_42591_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19614_, 80, 0)),
            Map.entry(Items.f_42592_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19613_, 120, 0)),
            Map.entry(Items.f_42363_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19597_, 100, 1)),
            Map.entry(Items.f_41951_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19615_, 80, 0)),
            Map.entry(Items.f_42714_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19620_, 40, 0)),
            Map.entry(Items.f_42748_, new CatalystEffect(1, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19620_, 60, 0)),
            Map.entry(Items.f_42715_, new CatalystEffect(1, 0, 0, 0.0F, 0.25F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42355_, new CatalystEffect(0, 1, 0, 0.1F, 0.1F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42677_, new CatalystEffect(0, 0, 0, 0.0F, 0.1F, 0.80F, null, 0, 0)),
            Map.entry(Items.f_42730_, new CatalystEffect(1, 0, 0, 0.0F, 0.0F, 0.85F, null, 0, 0)),
            Map.entry(Items.f_42735_, new CatalystEffect(0, 0, 12, 0.15F, 0.0F, 1.0F, MobEffects.f_19619_, 120, 0)),
            Map.entry(Items.f_42686_, new CatalystEffect(2, 1, 6, 0.2F, 0.5F, 0.90F, null, 0, 0)),
            Map.entry(Items.f_42747_, new CatalystEffect(0, 1, 0, 0.1F, 0.5F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_151056_, new CatalystEffect(0, 0, 0, 0.0F, 0.2F, 1.0F, MobEffects.f_19619_, 200, 0)),
            Map.entry(Items.f_42402_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 0.75F, MobEffects.f_19620_, 20, 0)),
            Map.entry(Items.f_42529_, new CatalystEffect(0, 0, 0, 0.0F, 0.0F, 1.0F, MobEffects.f_19614_, 120, 1)),
            Map.entry(Items.f_42695_, new CatalystEffect(0, 0, 0, 0.1F, 0.1F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42754_, new CatalystEffect(1, 0, 0, 0.0F, 0.25F, 1.0F, MobEffects.f_19615_, 60, 0)),
            Map.entry(Items.f_220219_, new CatalystEffect(0, 2, 0, 0.0F, 0.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42780_, new CatalystEffect(0, 0, 0, 0.05F, 0.05F, 0.90F, null, 0, 0)),
            Map.entry(Items.f_42585_, new CatalystEffect(0, 1, 12, 0.15F, 0.1F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_151079_, new CatalystEffect(0, 0, 0, 0.0F, 0.1F, 0.85F, MobEffects.f_19619_, 100, 0)),
            Map.entry(Items.f_42612_, new CatalystEffect(0, 0, 0, 0.0F, 1.0F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42534_, new CatalystEffect(0, 0, 0, 0.0F, 0.3F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42616_, new CatalystEffect(0, 0, 0, 0.1F, 0.2F, 1.0F, null, 0, 0)),
            Map.entry(Items.f_42415_, new CatalystEffect(0, 0, 0, 0.2F, 0.0F, 1.0F, null, 0, 0))
    );

    /**
     * Static-only holder; the private constructor blocks instances.
     */
    private CatalystHelper() {
    }

    /**
     * True only for items listed in EFFECTS.
     */
    public static boolean isValidCatalyst(Item item) {
        return EFFECTS.containsKey(item);
    }

    /**
     * Never returns null; unlisted items get NONE.
     */
    public static CatalystEffect getEffect(Item item) {
        return EFFECTS.getOrDefault(item, NONE);
    }

    /**
     * Returns a new list each call, one line per non-neutral field, in field order. An unknown
     * item gives an empty list.
     */
    public static List<String> getTooltipLines(Item item) {
        CatalystEffect effect = getEffect(item);
        List<String> lines = new ArrayList<>();
        // Reference check against NONE, not record equality. No listed entry is all-neutral, so an
        // entry that reached this point with only neutral values would still produce an empty list
        // through the checks below.
        if (effect == NONE) {
            return lines;
        }
        if (effect.radiusBonus() > 0) {
            lines.add("Радиус: +" + effect.radiusBonus());
        }
        if (effect.knockbackBonus() > 0) {
            lines.add("Отбрасывание: +" + effect.knockbackBonus());
        }
        if (effect.fireSeconds() > 0) {
            lines.add("Огонь: " + effect.fireSeconds() + "с");
        }
        // The fraction is shown as a rounded percentage, so 0.15 prints "+15%". Math.round absorbs
        // float error such as 0.15F * 100 being slightly above 15.
        if (effect.damageMultiplierBonus() > 0.0F) {
            lines.add("Урон: +" + Math.round(effect.damageMultiplierBonus() * 100.0F) + "%");
        }
        if (effect.experienceMultiplierBonus() > 0.0F) {
            lines.add("XP: +" + Math.round(effect.experienceMultiplierBonus() * 100.0F) + "%");
        }
        // Lower multipliers mean faster attacks, so the gain is shown as 1 minus the multiplier.
        // For 0.65 that is 0.35, printed as "+35%". Values of 1.0 or above add no line.
        if (effect.cooldownMultiplier() < 1.0F) {
            lines.add("Скорость атаки: +" + Math.round((1.0F - effect.cooldownMultiplier()) * 100.0F) + "%");
        }
        // Same guard as applySecondaryEffect, so a line appears only for an effect that would
        // actually be applied. The amplifier is not shown.
        if (effect.statusEffect() != null && effect.statusDurationTicks() > 0) {
            // Ticks are divided by 20 to get seconds, so 200 ticks prints "10.0". Locale.ROOT
            // keeps the decimal point a dot whatever the default locale is.
            lines.add("Эффект: " + getEffectName(effect.statusEffect()) + " на " + String.format(Locale.ROOT, "%.1f", effect.statusDurationTicks() / 20.0F) + "с");
        }
        return lines;
    }

    /**
     * Compares by reference against the effects used in the table. Any other effect falls through
     * to the generic label.
     */
    private static String getEffectName(MobEffect effect) {
        if (effect == MobEffects.f_19619_) {
            return "Свечение";
        }
        if (effect == MobEffects.f_19614_) {
            return "Яд";
        }
        if (effect == MobEffects.f_19613_) {
            return "Слабость";
        }
        if (effect == MobEffects.f_19597_) {
            return "Замедление";
        }
        if (effect == MobEffects.f_19615_) {
            return "Иссушение";
        }
        if (effect == MobEffects.f_19620_) {
            return "Левитация";
        }
        return "Эффект";
    }

    /**
     * Bundle of bonuses for one item. The int and float fields are additive bonuses, except
     * cooldownMultiplier, which scales the cooldown. statusEffect may be null, and the duration is
     * in ticks.
     */
    public record CatalystEffect(
            int radiusBonus,
            int knockbackBonus,
            int fireSeconds,
            float damageMultiplierBonus,
            float experienceMultiplierBonus,
            float cooldownMultiplier,
            @Nullable MobEffect statusEffect,
            int statusDurationTicks,
            int statusAmplifier) {
        /**
         * Does nothing when there is no effect or the duration is not positive. Otherwise it
         * builds a new MobEffectInstance from the stored effect, duration and amplifier and passes
         * it to target.m_7292_.
         */
        public void applySecondaryEffect(LivingEntity target) {
            if (statusEffect != null && statusDurationTicks > 0) {
                target.m_7292_(new MobEffectInstance(statusEffect, statusDurationTicks, statusAmplifier));
            }
        }

        @Nullable
        public MobEffect statusEffect() {
            return statusEffect;
        }
    }
}
