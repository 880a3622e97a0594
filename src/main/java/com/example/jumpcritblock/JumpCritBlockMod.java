/*
 * Mod entry point: the constructor takes the mod event bus from the loading context and attaches
 * the REGISTER of each registry holder (blocks, items, creative tab, block entities, menus,
 * enchantments) to it. It then calls ModNetwork.register() and registers the mod's config spec as
 * a COMMON config.
 */
package com.example.jumpcritblock;

import com.example.jumpcritblock.network.ModNetwork;
import com.example.jumpcritblock.registry.ModBlockEntities;
import com.example.jumpcritblock.registry.ModBlocks;
import com.example.jumpcritblock.registry.ModCreativeTab;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.registry.ModItems;
import com.example.jumpcritblock.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(JumpCritBlockMod.MOD_ID)
public class JumpCritBlockMod {
    public static final String MOD_ID = "jumpcritblock";

    public JumpCritBlockMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.REGISTER.register(modBus);
        ModItems.REGISTER.register(modBus);
        ModCreativeTab.REGISTER.register(modBus);
        ModBlockEntities.REGISTER.register(modBus);
        ModMenus.REGISTER.register(modBus);
        ModEnchantments.REGISTER.register(modBus);
        ModNetwork.register();
        // The mod's own ModConfig is written with its full package because the imported Forge
        // ModConfig, needed here for ModConfig.Type, already holds the short name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.example.jumpcritblock.config.ModConfig.SPEC);
    }
}
