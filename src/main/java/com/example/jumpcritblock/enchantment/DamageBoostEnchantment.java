/*
 * Rare main-hand enchantment with a caller-supplied category and fixed numbers: m_6183_ gives 8
 * plus 10 per level above the first (level 5 gives 48), m_6175_ adds 20 to that, and m_6586_
 * returns 5.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DamageBoostEnchantment extends Enchantment {
    public DamageBoostEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 8 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 20;
    }

    @Override
    public int m_6586_() {
        return 5;
    }
}
