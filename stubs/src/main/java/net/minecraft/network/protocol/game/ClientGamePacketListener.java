// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
