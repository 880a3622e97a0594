/*
 * Confirms in one pass that loading the mod registers the block, item, block entity type and menu
 * type under the id jump_crit_block, names the creative tab and reads the config. Enchantments are
 * counted three ways: 80 in the jumpcritblock namespace, then 56 block and 24 weapon-slot ones,
 * which together make the 80.
 */
package com.example.jumpcritblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.jumpcritblock.block.JumpCritBlock;
import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.config.ModConfig;
import com.example.jumpcritblock.item.BlockDamagerItem;
import com.example.jumpcritblock.registry.ModBlockEntities;
import com.example.jumpcritblock.registry.ModBlocks;
import com.example.jumpcritblock.registry.ModCreativeTab;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.registry.ModItems;
import com.example.jumpcritblock.registry.ModMenus;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class LoadTest {
    @Test
    void loadingRegistersEveryPartAndReadsTheConfig() {
        // Loaded inside the test so the load itself is checked; with no config file the defaults
        // apply.
        Host.loadMod(Path.of("target/test-game"));

        assertInstanceOf(JumpCritBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("jumpcritblock", "jump_crit_block")));
        assertInstanceOf(BlockDamagerItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("jumpcritblock", "jump_crit_block")));
        assertSame(ModBlockEntities.JUMP_CRIT_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("jumpcritblock", "jump_crit_block")));
        assertSame(ModMenus.JUMP_CRIT_BLOCK_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("jumpcritblock", "jump_crit_block")));
        assertEquals("Block Damager", ModCreativeTab.TAB.get().getDisplayName().getString());
        // The type must create the mod's entity class from the block's default state.
        assertInstanceOf(JumpCritBlockEntity.class, ModBlockEntities.JUMP_CRIT_BLOCK_ENTITY.get().create(BlockPos.f_121853_, ModBlocks.JUMP_CRIT_BLOCK.get().defaultBlockState()));
        assertSame(ModBlocks.JUMP_CRIT_BLOCK.get(), ((BlockDamagerItem) ModItems.JUMP_CRIT_BLOCK.get()).getBlock());

        // Counting by key namespace leaves out vanilla and other mods' enchantments; the two
        // predicate counts run over the whole registry.
        long ours = ForgeRegistries.ENCHANTMENTS.getKeys().stream().filter(key -> key.m_135827_().equals("jumpcritblock")).count();
        long block = ForgeRegistries.ENCHANTMENTS.getValues().stream().filter(ModEnchantments::isBlockDamagerEnchantment).count();
        long weapon = ForgeRegistries.ENCHANTMENTS.getValues().stream().filter(ModEnchantments::isWeaponSlotEnchantment).count();
        assertEquals(80, ours);
        assertEquals(56, block);
        assertEquals(24, weapon);

        // No config file: the defaults.
        assertEquals(4, ModConfig.getAttackRadius());
        assertEquals(true, ModConfig.redstoneOnly());
    }
}
