// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/** The 36 main slots: 0-8 the hotbar, 9-35 the rest. */
public class Inventory implements Container {
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    /** Puts the stack onto matching stacks, then into empty slots; false if some did not fit. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
                ItemStack existing = items.get(slot);
                if (pass == 0 && ItemHandlerHelper.canItemStacksStack(existing, stack)) {
                    int moved = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                    existing.m_41769_(Math.max(0, moved));
                    stack.m_41774_(Math.max(0, moved));
                } else if (pass == 1 && existing.m_41619_()) {
                    items.set(slot, stack.split(stack.m_41741_()));
                }
            }
        }
        return stack.m_41619_();
    }

    public Component getDisplayName() {
        return Component.m_237115_("container.inventory");
    }
}
