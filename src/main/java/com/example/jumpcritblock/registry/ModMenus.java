/*
 * Registers the menu type for JumpCritBlockMenu under jump_crit_block. Its factory is the
 * two-argument constructor, so a menu built from this type has a fresh two-slot handler, sixteen
 * empty data values and no block entity, and its getters show only values synced into it.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.menu.JumpCritBlockMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
   public static final DeferredRegister<MenuType<?>> REGISTER;
   public static final RegistryObject<MenuType<JumpCritBlockMenu>> JUMP_CRIT_BLOCK_MENU;

   private ModMenus() {
   }

   static {
      REGISTER = DeferredRegister.create(ForgeRegistries.MENU_TYPES, JumpCritBlockMod.MOD_ID);
      JUMP_CRIT_BLOCK_MENU = REGISTER.register("jump_crit_block", () -> {
         return new MenuType<>(JumpCritBlockMenu::new, FeatureFlags.f_244332_);
      });
   }
}
