// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
