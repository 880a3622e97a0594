// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the block's shape is the same for every context. */
public interface CollisionContext {
}
