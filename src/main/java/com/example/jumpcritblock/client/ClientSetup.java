/*
 * During client setup the mod event bus calls onClientSetup, which ties the mod's menu type to a
 * screen factory; JumpCritBlockScreen::new then builds a screen each time that menu opens on the
 * client.
 */
package com.example.jumpcritblock.client;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.client.screen.JumpCritBlockScreen;
import com.example.jumpcritblock.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Runs only on the client: the menu type opens JumpCritBlockScreen.
 */
@Mod.EventBusSubscriber(modid = JumpCritBlockMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * Holds only the static listener and is never instantiated.
     */
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MenuScreens.register(ModMenus.JUMP_CRIT_BLOCK_MENU.get(), JumpCritBlockScreen::new);
    }
}
