/*
 * A rare main-hand enchantment whose values do not depend on the level: m_6183_ returns 18,
 * m_6175_ returns 40 and m_6586_ returns 1.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class XpBurstEnchantment extends Enchantment {
    public XpBurstEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        // The level argument is ignored both here and in m_6175_.
        return 18;
    }

    @Override
    public int m_6175_(int level) {
        return 40;
    }

    @Override
    public int m_6586_() {
        return 1;
    }
}
