// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = registry("block");
    public static final IForgeRegistry<Item> ITEMS = registry("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = registry("menu");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = registry("enchantment");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = registry("mob_effect");

    private ForgeRegistries() {
    }

    /**
     * Forge fetches these from its registry manager; here each is the shared ForgeRegistry for its
     * key.
     */
    private static <V> IForgeRegistry<V> registry(String name) {
        return ForgeRegistry.of(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }
}
