/*
 * Registers the block's item form under jump_crit_block, the same id as the block, as a
 * BlockDamagerItem with default properties. The supplier calls ModBlocks.JUMP_CRIT_BLOCK.get(), so
 * the block must be registered before this item is built.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.item.BlockDamagerItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
   public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(ForgeRegistries.ITEMS, JumpCritBlockMod.MOD_ID);
   public static final RegistryObject<Item> JUMP_CRIT_BLOCK = REGISTER.register("jump_crit_block", () -> {
      return new BlockDamagerItem(ModBlocks.JUMP_CRIT_BLOCK.get(), new Item.Properties());
   });

   private ModItems() {
   }
}
