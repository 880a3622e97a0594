/*
 * Registers the mod's single block under jump_crit_block through a deferred register. It builds a
 * JumpCritBlock from a property chain whose last step maps each block state to 8 or 2 by its
 * ACTIVE property.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.block.JumpCritBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
   public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, JumpCritBlockMod.MOD_ID);
   public static final RegistryObject<Block> JUMP_CRIT_BLOCK = REGISTER.register("jump_crit_block", () -> {
      // The lambda reads JumpCritBlock.ACTIVE from every state it gets, so that property must
      // belong to this block's states. An active state yields 8 and an inactive one yields 2.
      return new JumpCritBlock(BlockBehaviour.Properties.m_284310_().m_60913_(35.0F, 1200.0F).m_60918_(SoundType.f_56725_).m_60999_().m_60953_((state) -> {
         return state.m_61143_(JumpCritBlock.ACTIVE) ? 8 : 2;
      }));
   });

   private ModBlocks() {
   }
}
