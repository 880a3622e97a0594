// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The open menu, or null while none is open. */
    public AbstractContainerMenu f_36096_;
    public int experienceLevel;
    public int totalExperience;
    private int pointsInLevel;
    private final Inventory inventory = new Inventory(this);

    public Player(Level level, GameProfile gameProfile) {
        super(level, 20.0F, MobType.UNDEFINED);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Points fill the current level; each level needs more than the one before. */
    public void m_6756_(int points) {
        totalExperience += points;
        pointsInLevel += points;
        while (pointsInLevel >= getXpNeededForNextLevel()) {
            pointsInLevel -= getXpNeededForNextLevel();
            experienceLevel++;
        }
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.items.set(inventory.selected, stack);
        }
    }
}
