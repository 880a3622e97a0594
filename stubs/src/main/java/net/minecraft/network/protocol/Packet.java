// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
