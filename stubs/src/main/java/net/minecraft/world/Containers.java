// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** Spills the stack as an item entity in the middle of that block. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        level.m_7967_(new ItemEntity(level, x + 0.5D, y + 0.5D, z + 0.5D, stack.m_41777_()));
    }
}
