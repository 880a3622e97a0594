// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
