// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
