// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /** System chat messages this player was shown. */
    public final List<Component> messages = new ArrayList<>();
    /** The client's side of the connection: told of each menu opened, with its title. */
    public BiConsumer<AbstractContainerMenu, Component> menuListener;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        f_36096_ = menu;
        if (menuListener != null) {
            menuListener.accept(menu, provider.m_5446_());
        }
        return OptionalInt.of(menu.containerId);
    }
}
