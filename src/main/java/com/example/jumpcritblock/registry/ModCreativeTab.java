/*
 * Registers one creative tab whose icon is the block item. Its contents are that item followed by
 * one enchanted book for each enchantment definition from ModEnchantments. The code inside the
 * lambdas runs only when the tab is built or filled, so the item and enchantments only have to
 * exist by then. The static block sets REGISTER before TAB because TAB is registered through it.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.enchantment.EnchantmentDefinition;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
   public static final DeferredRegister<CreativeModeTab> REGISTER;
   public static final RegistryObject<CreativeModeTab> TAB;

   private ModCreativeTab() {
   }

   static {
      REGISTER = DeferredRegister.create(Registries.f_279569_, JumpCritBlockMod.MOD_ID);
      TAB = REGISTER.register("jumpcritblock_tab", () -> {
         return CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.jumpcritblock.block_damager")).m_257737_(() -> {
            return new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
         }).m_257501_((parameters, output) -> {
            output.m_246326_(ModItems.JUMP_CRIT_BLOCK.get());

            // Each definition's id is looked up under the mod's namespace. A definition with no
            // registered enchantment is skipped, so it adds no book and raises no error.
            for(EnchantmentDefinition definition : ModEnchantments.getAllDefinitions()) {
               Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(JumpCritBlockMod.MOD_ID, definition.id()));
               if (enchantment != null) {
                  // Adds only one book per enchantment, at definition.maxLevel(), so lower levels
                  // do not appear in the tab.
                  output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, definition.maxLevel())));
               }
            }
         }).m_257652_();
      });
   }
}
