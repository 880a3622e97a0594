// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.ItemHandlerHelper;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
        }
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.distanceToSqr(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D).orElse(true);
    }

    /** Copies every data value to the client's menu of the same container, as the server's broadcast does. */
    public void broadcastDataTo(AbstractContainerMenu client) {
        // Minecraft's menus have no such call; changed values reach the client through
        // broadcastChanges.
        for (int data = 0; data < dataSlots.size(); data++) {
            for (int index = 0; index < dataSlots.get(data).m_6499_(); index++) {
                client.dataSlots.get(data).m_8050_(index, dataSlots.get(data).m_6413_(index));
            }
        }
    }

    /** Moves the stack into slots [start, end): first onto matching stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack existing = slot.m_7993_();
                if (pass == 0 && ItemHandlerHelper.canItemStacksStack(existing, stack)) {
                    int count = Math.min(stack.m_41613_(), slot.getMaxStackSize(existing) - existing.m_41613_());
                    if (count > 0) {
                        existing.m_41769_(count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && existing.m_41619_() && slot.m_5857_(stack)) {
                    // Unlike Minecraft, which stops after filling one empty slot, this stub keeps
                    // filling empty slots until the stack runs out.
                    slot.m_5852_(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
