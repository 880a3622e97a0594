// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a click met a block; the blocks here do not ask, so nothing of it is kept. */
public class BlockHitResult {
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) {
    }
}
