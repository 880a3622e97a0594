/*
 * Collects the effects of several enchantments into one set of mutable totals, then turns them
 * into an EffectProfile. EnchantmentDefinition.applyTo passes a builder to each definition's
 * ProfileApplier, which calls the fluent methods here. Each mutator returns this, so calls can be
 * chained. Most numbers are summed, two are multiplied, and a few keep the largest value seen.
 * build() floors most totals at zero with Math.max, and passes chances and multipliers through
 * Mth.m_14036_ with explicit bounds.
 */
package com.example.jumpcritblock.enchantment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;

public final class EffectProfileBuilder {
    private float damageBonus;
    private float flatDamage;
    private int radiusBonus;
    private float xpBonus;
    private int flatXpPerKill;
    private int flatXpPerHit;
    private float damageToXpRatio;
    /**
     * Starts at 1.0 because multiplyCooldown multiplies into it; a start of 0 would turn every
     * product into 0. For example, factors 0.8 and 0.5 give 0.4.
     */
    private float cooldownMultiplier = 1.0F;
    private float durabilityIgnoreChance;
    /**
     * Also starts at 1.0, because multiplyDurability multiplies into it.
     */
    private float durabilityMultiplier = 1.0F;
    private int autoRepairPerXp;
    private int repairOnKill;
    private float xpBurstChance;
    private int fireSeconds;
    private int knockbackBonus;
    /**
     * Gains one entry per addStatusEffect call, in call order, with no deduplication: adding the
     * same effect twice keeps two payloads.
     */
    private final List<StatusEffectPayload> statusEffects = new ArrayList<>();

    /**
     * The fields below default to 0 (or false), so an enchantment that never touches them adds
     * nothing to them.
     */
    private float critChance;
    private float critDamageBonus;
    private float extraStrikeChance;
    private int extraStrikes;
    private float executeThreshold;
    private float executeBonus;
    private float lowHealthDamageBonus;
    private float fullHealthDamageBonus;
    private float burningDamageBonus;
    private float undeadDamageBonus;
    private float arthropodDamageBonus;
    private float aquaticDamageBonus;
    private float illagerDamageBonus;
    private float flyingDamageBonus;
    private float bossDamageBonus;
    private int storedXpPerHit;
    private int storedXpPerKill;
    private float lootDuplicationChance;
    private int vacuumRangeBonus;
    private int hopperRangeBonus;
    private float chainChance;
    private float chainDamageBonus;
    private int chainTargets;
    private float killBurstDamage;
    private float killBurstRadius;
    private boolean ignoreRedstone;

    /**
     * Additive, like the other add methods: contributions of 0.25 and 0.5 give 0.75. A negative
     * amount lowers the total.
     */
    public EffectProfileBuilder addDamageBonus(float amount) {
        this.damageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addFlatDamage(float amount) {
        this.flatDamage += amount;
        return this;
    }

    public EffectProfileBuilder addRadiusBonus(int amount) {
        this.radiusBonus += amount;
        return this;
    }

    public EffectProfileBuilder addXpBonus(float amount) {
        this.xpBonus += amount;
        return this;
    }

    public EffectProfileBuilder addFlatXpPerKill(int amount) {
        this.flatXpPerKill += amount;
        return this;
    }

    public EffectProfileBuilder addFlatXpPerHit(int amount) {
        this.flatXpPerHit += amount;
        return this;
    }

    public EffectProfileBuilder addDamageToXpRatio(float amount) {
        this.damageToXpRatio += amount;
        return this;
    }

    /**
     * The factor compounds with earlier calls rather than replacing them, so the order of calls
     * does not change the result.
     */
    public EffectProfileBuilder multiplyCooldown(float factor) {
        this.cooldownMultiplier *= factor;
        return this;
    }

    public EffectProfileBuilder addDurabilityIgnoreChance(float amount) {
        this.durabilityIgnoreChance += amount;
        return this;
    }

    public EffectProfileBuilder multiplyDurability(float factor) {
        this.durabilityMultiplier *= factor;
        return this;
    }

    /**
     * Keeps the largest value rather than summing: calls with 2 and then 1 leave 2, and so does
     * the reverse order.
     */
    public EffectProfileBuilder setAutoRepairPerXp(int amount) {
        this.autoRepairPerXp = Math.max(this.autoRepairPerXp, amount);
        return this;
    }

    public EffectProfileBuilder addRepairOnKill(int amount) {
        this.repairOnKill += amount;
        return this;
    }

    public EffectProfileBuilder addXpBurstChance(float amount) {
        this.xpBurstChance += amount;
        return this;
    }

    public EffectProfileBuilder addFireSeconds(int amount) {
        this.fireSeconds += amount;
        return this;
    }

    public EffectProfileBuilder addKnockback(int amount) {
        this.knockbackBonus += amount;
        return this;
    }

    /**
     * Stores the payload without checks. A null effect or a zero duration is accepted here;
     * StatusEffectPayload.apply skips such entries later.
     */
    public EffectProfileBuilder addStatusEffect(MobEffect effect, int durationTicks, int amplifier) {
        this.statusEffects.add(new StatusEffectPayload(effect, durationTicks, amplifier));
        return this;
    }

    public EffectProfileBuilder addCritChance(float amount) {
        this.critChance += amount;
        return this;
    }

    public EffectProfileBuilder addCritDamageBonus(float amount) {
        this.critDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addExtraStrikeChance(float amount) {
        this.extraStrikeChance += amount;
        return this;
    }

    public EffectProfileBuilder addExtraStrikes(int amount) {
        this.extraStrikes += amount;
        return this;
    }

    /**
     * The threshold and the bonus are each kept at their own maximum. After (0.2, 1.0) and then
     * (0.3, 0.5), the builder holds threshold 0.3 and bonus 1.0, a pair that no single call
     * supplied.
     */
    public EffectProfileBuilder setExecute(float threshold, float bonus) {
        this.executeThreshold = Math.max(this.executeThreshold, threshold);
        this.executeBonus = Math.max(this.executeBonus, bonus);
        return this;
    }

    public EffectProfileBuilder addLowHealthDamageBonus(float amount) {
        this.lowHealthDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addFullHealthDamageBonus(float amount) {
        this.fullHealthDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addBurningDamageBonus(float amount) {
        this.burningDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addUndeadDamageBonus(float amount) {
        this.undeadDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addArthropodDamageBonus(float amount) {
        this.arthropodDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addAquaticDamageBonus(float amount) {
        this.aquaticDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addIllagerDamageBonus(float amount) {
        this.illagerDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addFlyingDamageBonus(float amount) {
        this.flyingDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addBossDamageBonus(float amount) {
        this.bossDamageBonus += amount;
        return this;
    }

    public EffectProfileBuilder addStoredXpPerHit(int amount) {
        this.storedXpPerHit += amount;
        return this;
    }

    public EffectProfileBuilder addStoredXpPerKill(int amount) {
        this.storedXpPerKill += amount;
        return this;
    }

    public EffectProfileBuilder addLootDuplicationChance(float amount) {
        this.lootDuplicationChance += amount;
        return this;
    }

    public EffectProfileBuilder addVacuumRangeBonus(int amount) {
        this.vacuumRangeBonus += amount;
        return this;
    }

    public EffectProfileBuilder addHopperRangeBonus(int amount) {
        this.hopperRangeBonus += amount;
        return this;
    }

    public EffectProfileBuilder addChainChance(float amount) {
        this.chainChance += amount;
        return this;
    }

    public EffectProfileBuilder addChainDamageBonus(float amount) {
        this.chainDamageBonus += amount;
        return this;
    }

    /**
     * Takes the largest target count, while chainChance and chainDamageBonus are summed.
     */
    public EffectProfileBuilder setChainTargets(int targets) {
        this.chainTargets = Math.max(this.chainTargets, targets);
        return this;
    }

    public EffectProfileBuilder addKillBurstDamage(float amount) {
        this.killBurstDamage += amount;
        return this;
    }

    /**
     * The radius keeps its maximum, while killBurstDamage is summed, so stacking enchantments
     * raises the damage but not the radius.
     */
    public EffectProfileBuilder setKillBurstRadius(float radius) {
        this.killBurstRadius = Math.max(this.killBurstRadius, radius);
        return this;
    }

    /**
     * A one-way flag: no method clears it, and calling this again changes nothing.
     */
    public EffectProfileBuilder ignoreRedstone() {
        this.ignoreRedstone = true;
        return this;
    }

    /**
     * Bounds passed to Mth.m_14036_: cooldown 0.1 to 6.0; durability-ignore chance 0 to 0.99;
     * durability multiplier 0.001 to 64; crit chance, execute threshold and loot duplication 0 to
     * 0.95; the other chances 0 to 1. For example, crit contributions of 0.6 and 0.5 sum to 1.1,
     * which is passed in with an upper bound of 0.95. Bonuses, counts and ranges in the second
     * group are floored at 0. damageBonus, flatDamage, radiusBonus, the xp fields,
     * autoRepairPerXp, repairOnKill, fireSeconds and knockbackBonus go through unchanged, so
     * negative sums survive. Nothing is reset, so build can be called again after more additions.
     */
    public EffectProfile build() {
        return new EffectProfile(
                damageBonus,
                flatDamage,
                radiusBonus,
                xpBonus,
                flatXpPerKill,
                flatXpPerHit,
                damageToXpRatio,
                Mth.m_14036_(cooldownMultiplier, 0.1F, 6.0F),
                Mth.m_14036_(durabilityIgnoreChance, 0.0F, 0.99F),
                Mth.m_14036_(durabilityMultiplier, 0.001F, 64.0F),
                autoRepairPerXp,
                repairOnKill,
                Mth.m_14036_(xpBurstChance, 0.0F, 1.0F),
                fireSeconds,
                knockbackBonus,
                statusEffects,
                Mth.m_14036_(critChance, 0.0F, 0.95F),
                Math.max(0.0F, critDamageBonus),
                Mth.m_14036_(extraStrikeChance, 0.0F, 1.0F),
                Math.max(0, extraStrikes),
                Mth.m_14036_(executeThreshold, 0.0F, 0.95F),
                Math.max(0.0F, executeBonus),
                Math.max(0.0F, lowHealthDamageBonus),
                Math.max(0.0F, fullHealthDamageBonus),
                Math.max(0.0F, burningDamageBonus),
                Math.max(0.0F, undeadDamageBonus),
                Math.max(0.0F, arthropodDamageBonus),
                Math.max(0.0F, aquaticDamageBonus),
                Math.max(0.0F, illagerDamageBonus),
                Math.max(0.0F, flyingDamageBonus),
                Math.max(0.0F, bossDamageBonus),
                Math.max(0, storedXpPerHit),
                Math.max(0, storedXpPerKill),
                Mth.m_14036_(lootDuplicationChance, 0.0F, 0.95F),
                Math.max(0, vacuumRangeBonus),
                Math.max(0, hopperRangeBonus),
                Mth.m_14036_(chainChance, 0.0F, 1.0F),
                Math.max(0.0F, chainDamageBonus),
                Math.max(0, chainTargets),
                Math.max(0.0F, killBurstDamage),
                Math.max(0.0F, killBurstRadius),
                ignoreRedstone
        );
    }
}
