// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    public static final Enchantment f_44980_ = register("knockback", Enchantment.Rarity.UNCOMMON);
    public static final Enchantment f_44981_ = register("fire_aspect", Enchantment.Rarity.RARE);

    private Enchantments() {
    }

    /** Both are two-level sword enchantments; their effects are computed by whoever reads the level. */
    private static Enchantment register(String name, Enchantment.Rarity rarity) {
        Enchantment enchantment = new Enchantment(rarity, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
            @Override
            public int m_6586_() {
                return 2;
            }
        };
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), enchantment);
        return enchantment;
    }
}
