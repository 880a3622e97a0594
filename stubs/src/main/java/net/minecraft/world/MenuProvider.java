// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
