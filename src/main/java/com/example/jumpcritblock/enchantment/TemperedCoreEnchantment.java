/*
 * An uncommon main-hand enchantment with the same formulas as RadiusBoostEnchantment, except that
 * m_6586_ returns 3.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TemperedCoreEnchantment extends Enchantment {
    public TemperedCoreEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.UNCOMMON, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        // Levels 1 to 3 give 6, 14 and 22, so m_6175_ gives 22, 30 and 38.
        return 6 + (level - 1) * 8;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 16;
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
