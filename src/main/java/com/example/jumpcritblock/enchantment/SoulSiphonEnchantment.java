/*
 * A rare main-hand enchantment. m_6183_ starts at 10 and rises by 10 per level, m_6175_ adds 18 to
 * that, and m_6586_ returns 3.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SoulSiphonEnchantment extends Enchantment {
    public SoulSiphonEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        // Levels 1, 2 and 3 give 10, 20 and 30, so m_6175_ gives 28, 38 and 48.
        return 10 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 18;
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
