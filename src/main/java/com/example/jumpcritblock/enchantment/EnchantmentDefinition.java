/*
 * Holds one custom enchantment's fixed data: its id, English and Russian names, target kind,
 * rarity, level and cost numbers, treasure flag and conflict group names. It also holds two
 * callbacks. formatTooltip and applyTo only delegate to the TooltipFormatter and ProfileApplier
 * given at construction, so all per-level behavior lives in those callbacks rather than in this
 * class.
 */
package com.example.jumpcritblock.enchantment;

import java.util.List;
import java.util.Set;

import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentDefinition {
    private final String id;
    private final String nameEn;
    private final String nameRu;
    private final EnchantmentTarget target;
    private final Enchantment.Rarity rarity;
    private final int maxLevel;
    private final int minCost;
    private final int costStep;
    private final boolean treasureOnly;
    private final Set<String> conflictGroups;
    private final TooltipFormatter tooltipFormatter;
    private final ProfileApplier profileApplier;

    public EnchantmentDefinition(
            String id,
            String nameEn,
            String nameRu,
            EnchantmentTarget target,
            Enchantment.Rarity rarity,
            int maxLevel,
            int minCost,
            int costStep,
            boolean treasureOnly,
            Set<String> conflictGroups,
            TooltipFormatter tooltipFormatter,
            ProfileApplier profileApplier
    ) {
        // Arguments are not validated; a null callback only shows up when formatTooltip or applyTo
        // is called.
        this.id = id;
        this.nameEn = nameEn;
        this.nameRu = nameRu;
        this.target = target;
        this.rarity = rarity;
        this.maxLevel = maxLevel;
        this.minCost = minCost;
        this.costStep = costStep;
        this.treasureOnly = treasureOnly;
        // Set.copyOf makes an unmodifiable copy, so later changes to the caller's set do not reach
        // this object. It throws NullPointerException for a null set or a null element.
        this.conflictGroups = Set.copyOf(conflictGroups);
        this.tooltipFormatter = tooltipFormatter;
        this.profileApplier = profileApplier;
    }

    public String id() {
        return id;
    }

    public String nameEn() {
        return nameEn;
    }

    public String nameRu() {
        return nameRu;
    }

    public EnchantmentTarget target() {
        return target;
    }

    public Enchantment.Rarity rarity() {
        return rarity;
    }

    public int maxLevel() {
        return maxLevel;
    }

    public int minCost() {
        return minCost;
    }

    public int costStep() {
        return costStep;
    }

    public boolean treasureOnly() {
        return treasureOnly;
    }

    public Set<String> conflictGroups() {
        return conflictGroups;
    }

    public List<String> formatTooltip(int level) {
        return tooltipFormatter.format(level);
    }

    /**
     * Mutates the builder passed in. Applying several definitions to one builder combines them
     * under the builder's sum, multiply and maximum rules.
     */
    public void applyTo(EffectProfileBuilder builder, int level) {
        profileApplier.apply(builder, level);
    }

    /**
     * Marked as a functional interface so definitions can supply a lambda that maps a level to
     * tooltip lines.
     */
    @FunctionalInterface
    public interface TooltipFormatter {
        List<String> format(int level);
    }

    @FunctionalInterface
    public interface ProfileApplier {
        void apply(EffectProfileBuilder builder, int level);
    }
}
