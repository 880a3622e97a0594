// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    public final int x;
    public final int y;
    /** Its place in the menu, set when the menu adds it. */
    public int index;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.getItem(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        // A null container is skipped here, unlike Minecraft, whose Slot calls the container's
        // setChanged with no check and so throws on null.
        if (container != null) {
            container.setChanged();
        }
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.m_41741_());
    }
}
