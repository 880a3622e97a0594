/*
 * Declares the block entity type that binds JumpCritBlockEntity's constructor to the single block
 * ModBlocks.JUMP_CRIT_BLOCK. REGISTER builds it later through the supplier, not when the class
 * loads.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
   public static final DeferredRegister<BlockEntityType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, JumpCritBlockMod.MOD_ID);
   public static final RegistryObject<BlockEntityType<JumpCritBlockEntity>> JUMP_CRIT_BLOCK_ENTITY = REGISTER.register("jump_crit_block", () -> {
      // The supplier calls ModBlocks.JUMP_CRIT_BLOCK.get(), so the block must already be
      // registered when this runs; m_58966_ receives null.
      return BlockEntityType.Builder.m_155273_(JumpCritBlockEntity::new, new Block[]{ModBlocks.JUMP_CRIT_BLOCK.get()}).m_58966_(null);
   });

   private ModBlockEntities() {
   }
}
