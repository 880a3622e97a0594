// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/** Five slots, filled through the top face. */
public class HopperBlockEntity extends BlockEntity {
    public static final BlockEntityType<HopperBlockEntity> TYPE = BlockEntityType.Builder.m_155273_(HopperBlockEntity::new, Blocks.HOPPER).m_58966_(null);

    private final ItemStackHandler items = new ItemStackHandler(5);
    private final LazyOptional<IItemHandler> top = LazyOptional.of(() -> items);

    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public ItemStackHandler getItems() {
        return items;
    }

    /**
     * Only the top face offers the item handler here; Forge's container block entities offer it on
     * every side, null included.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER && side == Direction.UP ? top.cast() : super.getCapability(capability, side);
    }
}
