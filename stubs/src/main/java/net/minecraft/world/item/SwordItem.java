// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** A weapon whose attack damage and speed are main-hand attribute modifiers. */
public class SwordItem extends Item {
    private final Multimap<Attribute, AttributeModifier> modifiers;
    private final int enchantability;

    /** enchantability is the tier's: 14 for iron, 10 for diamond, 22 for gold. */
    public SwordItem(float attackDamage, float attackSpeed, int enchantability, Item.Properties properties) {
        super(properties);
        this.enchantability = enchantability;
        modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier("Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier("Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public int m_6473_() {
        return enchantability;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.getDefaultAttributeModifiers(slot);
    }
}
