// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Enchantments live in the stack's tag as a list of {id, lvl}: "Enchantments", or "StoredEnchantments" on a book. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return read(stack, listKey(stack));
    }

    /**
     * On a book this replaces the whole stored list. Minecraft instead adds each entry to the
     * book's stored enchantments, so ones missing from the map stay there.
     */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
            entry.putShort("lvl", (short) (int) level);
            list.add(entry);
        });
        if (list.isEmpty()) {
            if (stack.getTag() != null) {
                stack.getTag().remove(listKey(stack));
            }
        } else {
            stack.getOrCreateTag().m_128365_(listKey(stack), list);
        }
    }

    /** The level on the item itself; a book's stored enchantments do not count. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return read(stack, "Enchantments").getOrDefault(enchantment, 0);
    }

    public static float m_44833_(ItemStack stack, MobType mobType) {
        float bonus = 0.0F;
        for (Map.Entry<Enchantment, Integer> entry : read(stack, "Enchantments").entrySet()) {
            bonus += entry.getKey().getDamageBonus(entry.getValue(), mobType);
        }
        return bonus;
    }

    /** What the enchanting table may offer at this power: each fitting enchantment at its best level. */
    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int power, ItemStack stack, boolean allowTreasure) {
        List<EnchantmentInstance> results = new ArrayList<>();
        for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.getValues()) {
            // Minecraft also skips enchantments that are not discoverable, and it offers ones
            // allowed on books when the stack is a plain book; this stub checks neither.
            if ((enchantment.m_6591_() && !allowTreasure) || !enchantment.canApplyAtEnchantingTable(stack)) {
                continue;
            }
            for (int level = enchantment.m_6586_(); level >= enchantment.getMinLevel(); level--) {
                if (power >= enchantment.m_6183_(level) && power <= enchantment.m_6175_(level)) {
                    results.add(new EnchantmentInstance(enchantment, level));
                    break;
                }
            }
        }
        return results;
    }

    private static String listKey(ItemStack stack) {
        return stack.m_41720_() instanceof EnchantedBookItem ? "StoredEnchantments" : "Enchantments";
    }

    private static Map<Enchantment, Integer> read(ItemStack stack, String key) {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        if (stack.getTag() == null) {
            return result;
        }
        ListTag list = stack.getTag().m_128437_(key, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.getString("id")));
            if (enchantment != null) {
                result.put(enchantment, entry.m_128451_("lvl"));
            }
        }
        return result;
    }
}
