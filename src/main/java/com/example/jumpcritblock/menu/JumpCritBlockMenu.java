/*
 * Container menu that joins a two-slot item handler and sixteen synced integers to the player's 27
 * inventory and 9 hotbar slots. When opened for a JumpCritBlockEntity, it uses that entity's own
 * handler and checks the player against the entity's position. The two-argument constructor, which
 * ModMenus registers as the factory, instead builds a fresh handler, empty data and a null entity,
 * so its getters show only whatever values get synced into data. Slot order is fixed: 0 is the
 * weapon slot, 1 the second slot, 2 to 28 the main inventory and 29 to 37 the hotbar, and m_7648_
 * relies on these ranges.
 */
package com.example.jumpcritblock.menu;

import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.registry.ModBlocks;
import com.example.jumpcritblock.registry.ModMenus;
import com.example.jumpcritblock.util.CatalystHelper;
import com.example.jumpcritblock.util.WeaponStats;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JumpCritBlockMenu extends AbstractContainerMenu {
   /**
    * Null when the menu was made by the two-argument constructor; getBlockPos,
    * hasServerBlockEntity and m_6875_ all branch on this.
    */
   @Nullable
   private final JumpCritBlockEntity blockEntity;
   private final ContainerLevelAccess access;
   private final Level level;
   private final ContainerData data;

   public JumpCritBlockMenu(int containerId, Inventory playerInventory) {
      // The sizes 2 and 16 must match the slot indices used by m_7648_ and the data indices 0 to
      // 15 read by the getters.
      this(containerId, playerInventory, new ItemStackHandler(2), new SimpleContainerData(16), ContainerLevelAccess.f_39287_, null);
   }

   public JumpCritBlockMenu(int containerId, Inventory playerInventory, JumpCritBlockEntity blockEntity, ContainerData data) {
      // Uses the entity's own handler, so moves in slots 0 and 1 change the entity's stored items.
      // The access is built from the player's level and the entity's position and is later given
      // to m_38889_.
      this(containerId, playerInventory, blockEntity.getInventory(), data, ContainerLevelAccess.m_39289_(playerInventory.f_35978_.m_9236_(), blockEntity.m_58899_()), blockEntity);
   }

   private JumpCritBlockMenu(int containerId, Inventory playerInventory, IItemHandler itemHandler, ContainerData data, ContainerLevelAccess access, @Nullable JumpCritBlockEntity blockEntity) {
      super(ModMenus.JUMP_CRIT_BLOCK_MENU.get(), containerId);
      this.blockEntity = blockEntity;
      this.access = access;
      this.level = playerInventory.f_35978_.m_9236_();
      this.data = data;
      m_38886_(data, 16);
      m_38884_(data);
      // The order in which slots are added sets their menu indices: this one is 0, the next is 1,
      // then the inventory rows, then the hotbar.
      this.m_38897_(new SlotItemHandler(itemHandler, 0, 145, 18) {
         // Slot 0 filters stacks with WeaponStats.canUseAsWeapon, the same test m_7648_ uses to
         // route stacks here.
         public boolean m_5857_(@NotNull ItemStack stack) {
            return WeaponStats.canUseAsWeapon(stack);
         }
      });
      // Slot 1 has no filter of its own; m_7648_ sends valid catalysts here before trying slot 0.
      this.m_38897_(new SlotItemHandler(itemHandler, 1, 145, 48));
      this.addPlayerInventory(playerInventory);
      this.addPlayerHotbar(playerInventory);
   }

   /**
    * Indices 0, 1, 5 and 10 hold flags where only 1 means true; any other value, including 0 from
    * unsynced data, reads as false.
    */
   public boolean isActive() {
      return this.data.m_6413_(0) == 1;
   }

   public boolean isPowered() {
      return this.data.m_6413_(1) == 1;
   }

   public int getCooldownTicks() {
      return this.data.m_6413_(2);
   }

   public int getDamageBonusPercent() {
      return this.data.m_6413_(3);
   }

   /**
    * Index 4 stores tenths, so a stored 25 reads as 2.5.
    */
   public float getFlatDamageBonus() {
      return this.data.m_6413_(4) / 10.0F;
   }

   public boolean requiresRedstone() {
      return this.data.m_6413_(5) == 1;
   }

   public int getAreaSize() {
      return this.data.m_6413_(6);
   }

   public int getStoredExperience() {
      return this.data.m_6413_(7);
   }

   public int getXpBonusPercent() {
      return this.data.m_6413_(8);
   }

   public int getPreviewAttackCooldownTicks() {
      return this.data.m_6413_(9);
   }

   public boolean isMaintenanceStopped() {
      return this.data.m_6413_(10) == 1;
   }

   public int getFireSeconds() {
      return this.data.m_6413_(11);
   }

   public int getCritChancePercent() {
      return this.data.m_6413_(12);
   }

   public int getLootDuplicationPercent() {
      return this.data.m_6413_(13);
   }

   public int getBlockEnchantCount() {
      return this.data.m_6413_(14);
   }

   public int getWeaponEnchantCount() {
      return this.data.m_6413_(15);
   }

   public BlockPos getBlockPos() {
      // Falls back to BlockPos.f_121853_ when no block entity is held, so callers always get a
      // non-null position.
      return this.blockEntity != null ? this.blockEntity.m_58899_() : BlockPos.f_121853_;
   }

   public boolean hasServerBlockEntity() {
      return this.blockEntity != null;
   }

   @Nullable
   public JumpCritBlockEntity getServerBlockEntity() {
      return this.blockEntity;
   }

   /**
    * With no block entity the method returns true without any check; otherwise the result comes
    * from m_38889_ with the stored access, the player and the registered block.
    */
   public boolean m_6875_(Player player) {
      if (this.blockEntity == null) {
         return true;
      } else {
         return m_38889_(this.access, player, ModBlocks.JUMP_CRIT_BLOCK.get());
      }
   }

   @NotNull
   public ItemStack m_7648_(Player player, int index) {
      ItemStack quickMoved = ItemStack.f_41583_;
      Slot slot = this.f_38839_.get(index);
      if (!slot.m_6657_()) {
         return ItemStack.f_41583_;
      } else {
         ItemStack stack = slot.m_7993_();
         // The copy is taken before merging, because the merges below shrink stack in place and
         // the caller needs the original contents.
         quickMoved = stack.m_41777_();
         // Slots 0 and 1 empty into the player slots 2 to 37, the range that ends at 38, with the
         // last flag set to true.
         if (index < 2) {
            if (!this.m_38903_(stack, 2, 38, true)) {
               return ItemStack.f_41583_;
            }
         } else if (CatalystHelper.isValidCatalyst(stack.m_41720_())) {
            if (!this.m_38903_(stack, 1, 2, false)) {
               if (!this.m_38903_(stack, 0, 1, false)) {
                  return ItemStack.f_41583_;
               }
            }
         } else if (WeaponStats.canUseAsWeapon(stack)) {
            if (!this.m_38903_(stack, 0, 1, false)) {
               return ItemStack.f_41583_;
            }
         } else if (index < 29) {
            if (!this.m_38903_(stack, 29, 38, false)) {
               return ItemStack.f_41583_;
            }
         } else if (!this.m_38903_(stack, 2, 29, false)) {
            return ItemStack.f_41583_;
         }

         // A fully moved stack clears the slot; a partly moved one stays in place and m_6654_ is
         // called because its count was changed directly.
         if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
         } else {
            slot.m_6654_();
         }

         slot.m_142406_(player, stack);
         return quickMoved;
      }
   }

   /**
    * Row 0, column 0 takes player inventory index 9 at x 8, y 139, with neighbours 18 pixels
    * apart. Indices 9 to 35 become menu slots 2 to 28.
    */
   private void addPlayerInventory(Inventory playerInventory) {
      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 139 + row * 18));
         }
      }
   }

   /**
    * Player inventory indices 0 to 8 sit at y 197 and become menu slots 29 to 37, the range
    * m_7648_ treats as the hotbar.
    */
   private void addPlayerHotbar(Inventory playerInventory) {
      for(int column = 0; column < 9; ++column) {
         this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 197));
      }
   }
}
