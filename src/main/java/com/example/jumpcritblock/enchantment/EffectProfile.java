/*
 * Holds one immutable bundle of 42 effect values, set once through a single positional constructor
 * and read back through getters. EMPTY is the neutral profile: every number is 0 and the flag is
 * false, except cooldownMultiplier and durabilityMultiplier, which are 1.0, and its status-effect
 * list is empty. No value is checked or clamped, so callers get back exactly what was passed in.
 * The one derived value is getCritMultiplier, which adds critDamageBonus to a base of 1.5.
 */
package com.example.jumpcritblock.enchantment;

import java.util.List;

public final class EffectProfile {
    /**
     * Arguments are positional and grouped by row in constructor order. Many neighbouring
     * parameters are floats, so a slip in order still compiles and silently moves a value into
     * another field. The 1.0F entries are the eighth and tenth arguments, cooldownMultiplier and
     * durabilityMultiplier.
     */
    public static final EffectProfile EMPTY = new EffectProfile(
        0.0F, 0.0F, 0, 0.0F, 0, 0, 0.0F,
        1.0F, 0.0F, 1.0F, 0, 0,
        0.0F, 0, 0,
        List.of(),
        0.0F, 0.0F, 0.0F, 0,
        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
        0, 0, 0.0F, 0, 0,
        0.0F, 0.0F, 0, 0.0F, 0.0F,
        false
    );

    /**
     * Every field is final and assigned only in the constructor, so a profile never changes after
     * creation, and a different effect set needs a new instance.
     */
    private final float damageBonus;
    private final float flatDamage;
    private final int radiusBonus;
    private final float xpBonus;
    private final int flatXpPerKill;
    private final int flatXpPerHit;
    private final float damageToXpRatio;
    /**
     * Stored as a multiplier rather than an additive bonus, which is why EMPTY holds 1.0 here
     * instead of 0.
     */
    private final float cooldownMultiplier;
    private final float durabilityIgnoreChance;
    private final float durabilityMultiplier;
    private final int autoRepairPerXp;
    private final int repairOnKill;
    private final float xpBurstChance;
    private final int fireSeconds;
    private final int knockbackBonus;
    private final List<StatusEffectPayload> statusEffects;
    private final float critChance;
    /**
     * Has no getter of its own; it is read only through getCritMultiplier, which adds it to 1.5.
     */
    private final float critDamageBonus;
    private final float extraStrikeChance;
    private final int extraStrikes;
    private final float executeThreshold;
    private final float executeBonus;
    private final float lowHealthDamageBonus;
    private final float fullHealthDamageBonus;
    private final float burningDamageBonus;
    private final float undeadDamageBonus;
    private final float arthropodDamageBonus;
    private final float aquaticDamageBonus;
    private final float illagerDamageBonus;
    private final float flyingDamageBonus;
    private final float bossDamageBonus;
    private final int storedXpPerHit;
    private final int storedXpPerKill;
    private final float lootDuplicationChance;
    private final int vacuumRangeBonus;
    private final int hopperRangeBonus;
    private final float chainChance;
    private final float chainDamageBonus;
    private final int chainTargets;
    private final float killBurstDamage;
    private final float killBurstRadius;
    /**
     * Exposed through ignoresRedstone, whose name differs from this field; EMPTY leaves it false.
     */
    private final boolean ignoreRedstone;

    /**
     * Copies each argument into the field of the same name with no range or sign check. Only
     * statusEffects is transformed, via List.copyOf.
     */
    public EffectProfile(float damageBonus, float flatDamage, int radiusBonus, float xpBonus, int flatXpPerKill,
                         int flatXpPerHit, float damageToXpRatio, float cooldownMultiplier,
                         float durabilityIgnoreChance, float durabilityMultiplier, int autoRepairPerXp,
                         int repairOnKill, float xpBurstChance, int fireSeconds, int knockbackBonus,
                         List<StatusEffectPayload> statusEffects, float critChance, float critDamageBonus,
                         float extraStrikeChance, int extraStrikes, float executeThreshold, float executeBonus,
                         float lowHealthDamageBonus, float fullHealthDamageBonus, float burningDamageBonus,
                         float undeadDamageBonus, float arthropodDamageBonus, float aquaticDamageBonus,
                         float illagerDamageBonus, float flyingDamageBonus, float bossDamageBonus,
                         int storedXpPerHit, int storedXpPerKill, float lootDuplicationChance,
                         int vacuumRangeBonus, int hopperRangeBonus, float chainChance, float chainDamageBonus,
                         int chainTargets, float killBurstDamage, float killBurstRadius, boolean ignoreRedstone) {
        this.damageBonus = damageBonus;
        this.flatDamage = flatDamage;
        this.radiusBonus = radiusBonus;
        this.xpBonus = xpBonus;
        this.flatXpPerKill = flatXpPerKill;
        this.flatXpPerHit = flatXpPerHit;
        this.damageToXpRatio = damageToXpRatio;
        this.cooldownMultiplier = cooldownMultiplier;
        this.durabilityIgnoreChance = durabilityIgnoreChance;
        this.durabilityMultiplier = durabilityMultiplier;
        this.autoRepairPerXp = autoRepairPerXp;
        this.repairOnKill = repairOnKill;
        this.xpBurstChance = xpBurstChance;
        this.fireSeconds = fireSeconds;
        this.knockbackBonus = knockbackBonus;
        // List.copyOf takes an unmodifiable snapshot, so later edits to the caller's list do not
        // reach this profile. It throws NullPointerException for a null list or a null element.
        this.statusEffects = List.copyOf(statusEffects);
        this.critChance = critChance;
        this.critDamageBonus = critDamageBonus;
        this.extraStrikeChance = extraStrikeChance;
        this.extraStrikes = extraStrikes;
        this.executeThreshold = executeThreshold;
        this.executeBonus = executeBonus;
        this.lowHealthDamageBonus = lowHealthDamageBonus;
        this.fullHealthDamageBonus = fullHealthDamageBonus;
        this.burningDamageBonus = burningDamageBonus;
        this.undeadDamageBonus = undeadDamageBonus;
        this.arthropodDamageBonus = arthropodDamageBonus;
        this.aquaticDamageBonus = aquaticDamageBonus;
        this.illagerDamageBonus = illagerDamageBonus;
        this.flyingDamageBonus = flyingDamageBonus;
        this.bossDamageBonus = bossDamageBonus;
        this.storedXpPerHit = storedXpPerHit;
        this.storedXpPerKill = storedXpPerKill;
        this.lootDuplicationChance = lootDuplicationChance;
        this.vacuumRangeBonus = vacuumRangeBonus;
        this.hopperRangeBonus = hopperRangeBonus;
        this.chainChance = chainChance;
        this.chainDamageBonus = chainDamageBonus;
        this.chainTargets = chainTargets;
        this.killBurstDamage = killBurstDamage;
        this.killBurstRadius = killBurstRadius;
        this.ignoreRedstone = ignoreRedstone;
    }

    /**
     * Returns the shared EMPTY instance rather than a new object, so every caller gets the same
     * reference. Sharing works because no field can change.
     */
    public static EffectProfile empty() {
        return EMPTY;
    }

    public float getDamageBonus() {
        return this.damageBonus;
    }

    public float getFlatDamage() {
        return this.flatDamage;
    }

    public int getRadiusBonus() {
        return this.radiusBonus;
    }

    public float getXpBonus() {
        return this.xpBonus;
    }

    public int getFlatXpPerKill() {
        return this.flatXpPerKill;
    }

    public int getFlatXpPerHit() {
        return this.flatXpPerHit;
    }

    public float getDamageToXpRatio() {
        return this.damageToXpRatio;
    }

    public float getCooldownMultiplier() {
        return this.cooldownMultiplier;
    }

    public float getDurabilityIgnoreChance() {
        return this.durabilityIgnoreChance;
    }

    public float getDurabilityMultiplier() {
        return this.durabilityMultiplier;
    }

    public int getAutoRepairPerXp() {
        return this.autoRepairPerXp;
    }

    public int getRepairOnKill() {
        return this.repairOnKill;
    }

    public float getXpBurstChance() {
        return this.xpBurstChance;
    }

    public int getFireSeconds() {
        return this.fireSeconds;
    }

    public int getKnockbackBonus() {
        return this.knockbackBonus;
    }

    /**
     * The returned list is the unmodifiable copy, so calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<StatusEffectPayload> getStatusEffects() {
        return this.statusEffects;
    }

    public float getCritChance() {
        return this.critChance;
    }

    /**
     * Derived rather than stored: 1.5 plus critDamageBonus. EMPTY reports 1.5, and a bonus of 0.25
     * gives 1.75. A negative bonus is not clamped and drops the result below 1.5.
     */
    public float getCritMultiplier() {
        return 1.5F + this.critDamageBonus;
    }

    /**
     * Chance and count are kept as separate values, extraStrikeChance and extraStrikes, and
     * neither getter combines them.
     */
    public float getExtraStrikeChance() {
        return this.extraStrikeChance;
    }

    public int getExtraStrikes() {
        return this.extraStrikes;
    }

    public float getExecuteThreshold() {
        return this.executeThreshold;
    }

    public float getExecuteBonus() {
        return this.executeBonus;
    }

    public float getLowHealthDamageBonus() {
        return this.lowHealthDamageBonus;
    }

    public float getFullHealthDamageBonus() {
        return this.fullHealthDamageBonus;
    }

    public float getBurningDamageBonus() {
        return this.burningDamageBonus;
    }

    public float getUndeadDamageBonus() {
        return this.undeadDamageBonus;
    }

    public float getArthropodDamageBonus() {
        return this.arthropodDamageBonus;
    }

    public float getAquaticDamageBonus() {
        return this.aquaticDamageBonus;
    }

    public float getIllagerDamageBonus() {
        return this.illagerDamageBonus;
    }

    public float getFlyingDamageBonus() {
        return this.flyingDamageBonus;
    }

    public float getBossDamageBonus() {
        return this.bossDamageBonus;
    }

    public int getStoredXpPerHit() {
        return this.storedXpPerHit;
    }

    public int getStoredXpPerKill() {
        return this.storedXpPerKill;
    }

    public float getLootDuplicationChance() {
        return this.lootDuplicationChance;
    }

    public int getVacuumRangeBonus() {
        return this.vacuumRangeBonus;
    }

    public int getHopperRangeBonus() {
        return this.hopperRangeBonus;
    }

    public float getChainChance() {
        return this.chainChance;
    }

    public float getChainDamageBonus() {
        return this.chainDamageBonus;
    }

    /**
     * The chain values are likewise three independent fields (chance, damage bonus, target count),
     * each returned exactly as stored.
     */
    public int getChainTargets() {
        return this.chainTargets;
    }

    public float getKillBurstDamage() {
        return this.killBurstDamage;
    }

    public float getKillBurstRadius() {
        return this.killBurstRadius;
    }

    /**
     * The only boolean in the profile; it is returned as given to the constructor.
     */
    public boolean ignoresRedstone() {
        return this.ignoreRedstone;
    }
}
