/*
 * A single-level, very rare main-hand enchantment. All three overrides return constants that
 * ignore the level: 24, 50 and 1.
 */
package com.example.jumpcritblock.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Very rare single-level Infinite Core enchantment.
 */
public class InfiniteCoreEnchantment extends Enchantment {
    public InfiniteCoreEnchantment(EnchantmentCategory category) {
        super(Enchantment.Rarity.VERY_RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int level) {
        return 24;
    }

    @Override
    public int m_6175_(int level) {
        // 50 is 26 above the 24 returned by m_6183_, whatever the level.
        return 50;
    }

    @Override
    public int m_6586_() {
        return 1;
    }
}
