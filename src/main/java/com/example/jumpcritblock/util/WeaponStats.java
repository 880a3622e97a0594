/*
 * Derives a weapon's flat attack damage and its cooldown in ticks from the main-hand attribute
 * modifiers of an item stack. Only ADDITION modifiers are counted. getAttackDamage also feeds the
 * damage preview.
 */
package com.example.jumpcritblock.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public final class WeaponStats {
    private static final float DEFAULT_ITEM_DAMAGE = 1.0F;

    private WeaponStats() {
    }

    public static boolean canUseAsWeapon(ItemStack stack) {
        return !stack.m_41619_();
    }

    /**
     * A non-positive sum falls back to 1, and anything else is clamped to 1 through 2048.
     */
    public static float getAttackDamage(ItemStack stack) {
        if (stack.m_41619_()) {
            return 0.0F;
        }

        var attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
        double flatDamage = 0.0D;
        for (AttributeModifier modifier : attributes.get(Attributes.f_22281_)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                flatDamage += modifier.m_22218_();
            }
        }

        if (flatDamage <= 0.0D) {
            return DEFAULT_ITEM_DAMAGE;
        }

        return Mth.m_14036_((float) flatDamage, DEFAULT_ITEM_DAMAGE, 2048.0F);
    }

    /**
     * Speed starts at 4 and adds modifiers, clamped to 0.5 through 20. A total of 2 gives 20 / 2 =
     * 10 ticks, and the result is never below 1.
     */
    public static int getCooldownTicks(ItemStack stack) {
        var attributes = stack.m_41638_(EquipmentSlot.MAINHAND);
        double attackSpeed = 4.0D;
        for (AttributeModifier modifier : attributes.get(Attributes.f_22283_)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                attackSpeed += modifier.m_22218_();
            }
        }

        attackSpeed = Mth.m_14036_((float) attackSpeed, 0.5F, 20.0F);
        return Math.max(1, Mth.m_14165_(20.0D / attackSpeed));
    }

    /**
     * Each boost level adds 10 percent on top of the 1.5 crit: level 3 gives 1.95, so 8 damage
     * shows 15.6.
     */
    public static float getDisplayedCritDamage(ItemStack stack, int damageBoostLevel) {
        float multiplier = 1.5F * (1.0F + damageBoostLevel * 0.10F);
        return getAttackDamage(stack) * multiplier;
    }
}
