// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.core;

/** Marks the type of a registry key; the entries live in ForgeRegistry. */
public interface Registry<T> {
}
