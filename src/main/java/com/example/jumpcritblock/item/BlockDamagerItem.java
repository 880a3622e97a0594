/*
 * Item form of a block that lets ModEnchantments.canApplyToBlockDamager choose which enchantments
 * the enchanting table may apply. It returns fixed answers from m_8120_ and m_6473_ that never
 * look at the stack.
 */
package com.example.jumpcritblock.item;

import com.example.jumpcritblock.registry.ModEnchantments;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class BlockDamagerItem extends BlockItem {
   public BlockDamagerItem(Block block, Item.Properties properties) {
      super(block, properties);
   }

   /**
    * Returns true for every stack, whatever its count or tag.
    */
   public boolean m_8120_(ItemStack stack) {
      return true;
   }

   public int m_6473_() {
      return 18;
   }

   /**
    * Only the enchantment decides the result, so every stack of this item gets the same answer.
    */
   public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
      return ModEnchantments.canApplyToBlockDamager(enchantment);
   }
}
