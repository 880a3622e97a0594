/*
 * The two kinds of item that a definition can target.
 */
package com.example.jumpcritblock.enchantment;

public enum EnchantmentTarget {
    BLOCK_DAMAGER,
    WEAPON_SLOT
}
