// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot backed by one slot of an item handler. */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int handlerSlot;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.handlerSlot = index;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(handlerSlot, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(handlerSlot);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((ItemStackHandler) itemHandler).setStackInSlot(handlerSlot, stack);
        m_6654_();
    }

    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(handlerSlot);
    }
}
