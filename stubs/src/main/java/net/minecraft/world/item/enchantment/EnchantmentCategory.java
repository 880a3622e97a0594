// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** Which items an enchantment fits; mods add their own with create. */
public final class EnchantmentCategory {
    public static final EnchantmentCategory WEAPON = create("WEAPON", item -> item instanceof SwordItem);

    private final String name;
    private final Predicate<Item> predicate;

    private EnchantmentCategory(String name, Predicate<Item> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> predicate) {
        return new EnchantmentCategory(name, predicate);
    }

    public boolean canEnchant(Item item) {
        return predicate.test(item);
    }

    @Override
    public String toString() {
        return name;
    }
}
