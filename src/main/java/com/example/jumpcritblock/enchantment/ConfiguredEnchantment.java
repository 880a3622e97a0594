/*
 * Turns an EnchantmentDefinition into a main-hand enchantment. Rarity, cost curve, level cap,
 * treasure flag and conflict groups are all read from the definition, while its target picks both
 * the category and which stacks pass m_6081_. Definitions aimed at the block damager apply only to
 * BlockDamagerItem stacks, and all other definitions are kept off that item.
 */
package com.example.jumpcritblock.enchantment;

import com.example.jumpcritblock.item.BlockDamagerItem;
import com.example.jumpcritblock.registry.ModEnchantments;

import java.util.Collections;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ConfiguredEnchantment extends Enchantment {
    private final EnchantmentDefinition definition;

    public ConfiguredEnchantment(EnchantmentDefinition definition) {
        super(definition.rarity(), resolveCategory(definition), new EquipmentSlot[]{EquipmentSlot.MAINHAND});
        this.definition = definition;
    }

    private static EnchantmentCategory resolveCategory(EnchantmentDefinition definition) {
        return definition.target() == EnchantmentTarget.BLOCK_DAMAGER
            ? ModEnchantments.BLOCK_DAMAGER_CATEGORY
            : ModEnchantments.WEAPON_SLOT_CATEGORY;
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 costs minCost and each further level adds costStep. With minCost 10 and costStep
        // 8, level 3 costs 26. Any level of 1 or below falls back to minCost through Math.max.
        return definition.minCost() + Math.max(0, level - 1) * definition.costStep();
    }

    @Override
    public int m_6175_(int level) {
        // Always a fixed 22 above m_6183_, so level 3 in the example above gives 48.
        return this.m_6183_(level) + 22;
    }

    @Override
    public int m_6586_() {
        return definition.maxLevel();
    }

    @Override
    public boolean m_6591_() {
        return definition.treasureOnly();
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        if (definition.target() == EnchantmentTarget.BLOCK_DAMAGER) {
            return stack.m_41720_() instanceof BlockDamagerItem;
        }

        // Other targets accept any stack for which m_41619_ is false, except BlockDamagerItem
        // stacks, so the two target kinds never share an item.
        return !stack.m_41619_() && !(stack.m_41720_() instanceof BlockDamagerItem);
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        if (!super.m_5975_(other)) {
            return false;
        }

        // When ModEnchantments has no definition for the other enchantment, only the superclass
        // check decides. Otherwise any shared group blocks the pair: groups A and B against groups
        // B and C share B and conflict.
        EnchantmentDefinition otherDefinition = ModEnchantments.getDefinition(other);
        return otherDefinition == null || Collections.disjoint(definition.conflictGroups(), otherDefinition.conflictGroups());
    }
}
