// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
