// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /** Offers the stack to each slot in turn; returns what is left. */
    public static ItemStack insertItem(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            stack = handler.insertItem(slot, stack, simulate);
        }
        return stack;
    }

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && a.m_41720_() == b.m_41720_() && Objects.equals(a.getTag(), b.getTag());
    }
}
