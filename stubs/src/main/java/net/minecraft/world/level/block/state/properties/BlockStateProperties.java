// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.create("lit");

    private BlockStateProperties() {
    }
}
