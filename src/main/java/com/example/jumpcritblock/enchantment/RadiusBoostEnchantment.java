/*
 * An uncommon main-hand enchantment. m_6183_ starts at 6 and grows by 8 per level, m_6175_ is
 * always 16 above it, and m_6586_ returns 5.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class RadiusBoostEnchantment extends Enchantment {
    public RadiusBoostEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.UNCOMMON, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        // Level 1 gives 6, level 3 gives 22 and level 5 gives 38, so m_6175_ gives 22, 38 and 54.
        return 6 + (level - 1) * 8;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 16;
    }

    @Override
    public int m_6586_() {
        return 5;
    }
}
