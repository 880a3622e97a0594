// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

/** Keeps its enchantments as stored ones, which EnchantmentHelper reads and writes for books. */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        EnchantmentHelper.m_44865_(Map.of(instance.enchantment, instance.level), book);
        return book;
    }
}
