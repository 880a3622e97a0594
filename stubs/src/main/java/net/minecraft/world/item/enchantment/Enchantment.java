// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    public final EnchantmentCategory category;

    /**
     * Rarity weighs the table's random pick and slots say where the effect counts; the stand-in
     * uses neither.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
    }

    public int getMinLevel() {
        return 1;
    }

    public int m_6586_() {
        return 1;
    }

    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    public int m_6175_(int level) {
        return m_6183_(level) + 5;
    }

    public boolean m_6591_() {
        return false;
    }

    /** The anvil's test: may this enchantment go on the stack. */
    public boolean m_6081_(ItemStack stack) {
        return category.canEnchant(stack.m_41720_());
    }

    /** The enchanting table's test, which the item may narrow. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_().canApplyAtEnchantingTable(stack, this);
    }

    protected boolean m_5975_(Enchantment other) {
        return this != other;
    }

    public final boolean isCompatibleWith(Enchantment other) {
        return m_5975_(other) && other.m_5975_(this);
    }

    public float getDamageBonus(int level, MobType mobType) {
        return 0.0F;
    }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return "enchantment." + key.m_135827_() + "." + key.m_135815_();
    }

    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
