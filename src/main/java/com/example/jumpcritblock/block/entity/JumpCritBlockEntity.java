/*
 * Runs a block that strikes things around it with the item in its first inventory slot, on a
 * cooldown, and then handles wear and repair of that item, stored experience, and loot. serverTick
 * drives each cycle; it calls the private helpers in a fixed order that alternates repair, strike
 * and durability checks. Both item handlers report their changes back to this object. Changing
 * either slot of the two-slot inventory rebuilds effectProfile from blockEnchantments together
 * with the weapon, so every later read sees current bonuses. The menu reads sixteen live values
 * through dataAccess. State persists through the tag save and load methods, and the client
 * receives the full state through the same load path.
 */
package com.example.jumpcritblock.block.entity;

import com.example.jumpcritblock.block.JumpCritBlock;
import com.example.jumpcritblock.config.ModConfig;
import com.example.jumpcritblock.enchantment.EffectProfile;
import com.example.jumpcritblock.menu.JumpCritBlockMenu;
import com.example.jumpcritblock.registry.ModBlockEntities;
import com.example.jumpcritblock.registry.ModBlocks;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.util.CatalystHelper;
import com.example.jumpcritblock.util.CritAttackHelper;
import com.example.jumpcritblock.util.WeaponStats;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ticked on the server and also acts as the menu provider; the only item capability it exposes is
 * the two-slot inventory, never the loot buffer.
 */
public class JumpCritBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Caps the low-durability margin used by isLowDurability; heavily worn weapons with large
     * totals stop at 80 points left.
     */
    private static final int LOW_DURABILITY_THRESHOLD = 80;
    private static final int LOOT_BUFFER_SIZE = 9;
    /**
     * Hopper search reaches this many blocks out on every axis, plus the profile's hopper range
     * bonus.
     */
    private static final int BASE_HOPPER_RANGE = 6;

    /**
     * Slot 0 holds the weapon and slot 1 the catalyst, one item each.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            JumpCritBlockEntity.this.m_6596_();
            // The profile depends on the weapon, so it is rebuilt before the low-durability check
            // and the active-state refresh read it.
            JumpCritBlockEntity.this.rebuildEffectProfile();
            // A new weapon clears the low-durability stop only if it has more points left than
            // isLowDurability allows. Swapping in another worn weapon keeps the
            // block stopped, and changing the catalyst never clears it.
            if (slot == 0 && !JumpCritBlockEntity.this.isLowDurability(JumpCritBlockEntity.this.getWeapon())) {
                JumpCritBlockEntity.this.maintenanceStopped = false;
            }
            JumpCritBlockEntity.this.refreshActiveState();
            JumpCritBlockEntity.this.syncBlockEntity();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 accepts only what WeaponStats allows as a weapon; slot 1 accepts only items
            // CatalystHelper lists as catalysts.
            return slot == 0 ? WeaponStats.canUseAsWeapon(stack) : CatalystHelper.isValidCatalyst(stack.m_41720_());
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * Holds up to nine stacks of collected drops until a hopper accepts them; changes are saved
     * and synced but do not touch the profile.
     */
    private final ItemStackHandler lootBuffer = new ItemStackHandler(LOOT_BUFFER_SIZE) {
        @Override
        protected void onContentsChanged(int slot) {
            JumpCritBlockEntity.this.m_6596_();
            JumpCritBlockEntity.this.syncBlockEntity();
        }
    };

    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> inventory);
    /**
     * Block enchantment ids mapped to levels; the linked map keeps insertion order, which is also
     * the order written on save.
     */
    private final Map<String, Integer> blockEnchantments = new LinkedHashMap<>();
    private EffectProfile effectProfile = EffectProfile.empty();
    private int cooldownTicks;
    private int storedExperience;
    /**
     * New blocks take the redstone mode from config; loading overrides this with the saved value
     * when one is present.
     */
    private boolean requireRedstone = ModConfig.redstoneOnly();
    /**
     * Set when the weapon runs low and cleared by repairs, by breaking, or by inserting a weapon
     * that is not low.
     */
    private boolean maintenanceStopped;
    /**
     * Values the menu can read by index. Bonuses are sent as scaled integers: percentages are
     * multiplied by 100 and flat damage by 10. For example, a damage bonus of 0.25 plus a catalyst
     * bonus of 0.1 reads as 35 at index 3.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> canAttack() ? 1 : 0;
                case 1 -> isReceivingPower() ? 1 : 0;
                case 2 -> cooldownTicks;
                case 3 -> Math.round((effectProfile.getDamageBonus() + getCatalystEffect().damageMultiplierBonus()) * 100.0F);
                case 4 -> Math.round(effectProfile.getFlatDamage() * 10.0F);
                case 5 -> requireRedstone ? 1 : 0;
                // The attack width after clamping, not the raw radius from config.
                case 6 -> getAreaSize();
                case 7 -> storedExperience;
                case 8 -> Math.round((effectProfile.getXpBonus() + getCatalystEffect().experienceMultiplierBonus()) * 100.0F);
                // The full cooldown the current weapon and catalyst would produce; index 2 carries
                // the ticks actually remaining.
                case 9 -> getPreviewAttackCooldownTicks();
                case 10 -> maintenanceStopped ? 1 : 0;
                case 11 -> effectProfile.getFireSeconds() + getCatalystEffect().fireSeconds();
                case 12 -> Math.round(effectProfile.getCritChance() * 100.0F);
                case 13 -> Math.round(effectProfile.getLootDuplicationChance() * 100.0F);
                case 14 -> blockEnchantments.size();
                case 15 -> getWeaponEnchantCount();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only the remaining cooldown can be written from the menu side; writes to any other
            // index are ignored.
            if (index == 2) {
                cooldownTicks = value;
            }
        }

        @Override
        public int m_6499_() {
            // Must match the highest case index plus one; the switch returns 0 for anything else.
            return 16;
        }
    };

    public JumpCritBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.JUMP_CRIT_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Loot is pushed before the activity check, so a stopped or unpowered block still empties its
     * buffer. While the cooldown is running the tick only decrements it, with no save or sync, and
     * the attack happens on the tick it reaches zero.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, JumpCritBlockEntity blockEntity) {
        blockEntity.pushLootToNearestHopper();

        boolean active = blockEntity.canAttack();
        blockEntity.setVisualActive(active);
        if (!active) {
            // The cooldown is reset only when it was non-zero, so an idle block does not mark
            // itself or resync every tick.
            if (blockEntity.cooldownTicks != 0) {
                blockEntity.cooldownTicks = 0;
                blockEntity.m_6596_();
                blockEntity.syncBlockEntity();
            }
            return;
        }

        if (blockEntity.cooldownTicks > 0) {
            blockEntity.cooldownTicks--;
            return;
        }

        ItemStack weapon = blockEntity.getWeapon();
        if (weapon.m_41619_()) {
            return;
        }

        // Stored experience is spent before the durability check so that a worn weapon can be
        // mended instead of halting the block.
        blockEntity.repairWeaponFromStoredExperience();
        if (blockEntity.isLowDurability(blockEntity.getWeapon())) {
            blockEntity.stopForLowDurability();
            return;
        }

        CritAttackHelper.AttackResult result = CritAttackHelper.attackNearby(
                level,
                pos,
                weapon,
                blockEntity.getAttackArea(),
                blockEntity.effectProfile,
                blockEntity.getCatalystEffect()
        );
        if (result.strikes() > 0) {
            // Wear is applied first, so the repairs below can undo it in the same tick. If the
            // weapon breaks here the slot becomes empty, and the later checks see no weapon.
            blockEntity.damageWeapon(result.strikes());
        }
        if (result.storedExperience() > 0) {
            blockEntity.storedExperience += result.storedExperience();
        }
        if (result.kills() > 0 && blockEntity.effectProfile.getRepairOnKill() > 0) {
            // Each kill repairs by the profile's repair-on-kill amount; for example, 3 kills at 2
            // each repairs 6.
            blockEntity.repairWeaponDirect(result.kills() * blockEntity.effectProfile.getRepairOnKill());
        }
        // A second pass, which can spend the experience this strike just stored.
        blockEntity.repairWeaponFromStoredExperience();

        // Drops are collected only after a strike that hit something, and then pushed right away
        // to free buffer room.
        if (result.strikes() > 0) {
            blockEntity.collectNearbyDrops();
            blockEntity.pushLootToNearestHopper();
        }
        if (blockEntity.isLowDurability(blockEntity.getWeapon())) {
            blockEntity.stopForLowDurability();
            return;
        }
        // The next attack waits the full cooldown; an empty weapon slot gives 0 here.
        blockEntity.cooldownTicks = blockEntity.getAttackCooldownTicks();
        blockEntity.m_6596_();
        blockEntity.syncBlockEntity();
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public ItemStack getWeapon() {
        return inventory.getStackInSlot(0);
    }

    public ItemStack getCatalyst() {
        return inventory.getStackInSlot(1);
    }

    public boolean isReceivingPower() {
        return f_58857_ != null && f_58857_.m_276867_(f_58858_);
    }

    public boolean requiresRedstone() {
        return requireRedstone;
    }

    public int getAreaSize() {
        // Only the configured radius is raised to at least 4. The bonuses are added afterwards and
        // the total is capped at 17. For example, a config of 3 plus bonuses of 2 and 1 gives 4 +
        // 3 = 7.
        return Math.min(17, Math.max(4, ModConfig.getAttackRadius()) + effectProfile.getRadiusBonus() + getCatalystEffect().radiusBonus());
    }

    public int getStoredExperience() {
        return storedExperience;
    }

    public boolean isMaintenanceStopped() {
        return maintenanceStopped;
    }

    public ContainerData getMenuData() {
        return dataAccess;
    }

    /**
     * Flips the mode; refreshActiveState then updates the block's look and syncs, doing nothing
     * further on a client.
     */
    public void toggleRedstoneMode() {
        requireRedstone = !requireRedstone;
        refreshActiveState();
    }

    /**
     * Hands over all stored experience at once and zeroes the store; a store of zero or less is
     * left untouched.
     */
    public void redeemStoredExperience(Player player) {
        if (storedExperience <= 0) {
            return;
        }
        player.m_6756_(storedExperience);
        storedExperience = 0;
        m_6596_();
        syncBlockEntity();
    }

    /**
     * Replaces the whole enchantment map with the one read from the stack, rather than merging the
     * two.
     */
    public void applyBlockEnchantments(ItemStack stack) {
        blockEnchantments.clear();
        blockEnchantments.putAll(ModEnchantments.extractBlockEnchantments(stack));
        rebuildEffectProfile();
        m_6596_();
        syncBlockEntity();
    }

    public void applyEnchantmentsToDrop(ItemStack stack) {
        // Writes the current block enchantments onto a stack, which pairs with
        // applyBlockEnchantments reading them back.
        ModEnchantments.applyBlockEnchantments(stack, blockEnchantments);
    }

    public void refreshActiveState() {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }
        setVisualActive(canAttack());
        m_6596_();
        syncBlockEntity();
    }

    /**
     * The inventory is drained one item per slot, which matches its slot limit of 1, while each
     * loot slot is drained up to its own limit. Each taken stack is spawned at the block's
     * position.
     */
    public void dropContents() {
        if (f_58857_ == null) {
            return;
        }
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.extractItem(i, 1, false);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
            }
        }
        for (int i = 0; i < lootBuffer.getSlots(); i++) {
            ItemStack stack = lootBuffer.extractItem(i, lootBuffer.getSlotLimit(i), false);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
            }
        }
    }

    /**
     * Needs a level, a weapon and no maintenance stop. Power is required only when redstone mode
     * is on and the profile does not ignore redstone.
     */
    private boolean canAttack() {
        return f_58857_ != null
                && !getWeapon().m_41619_()
                && !maintenanceStopped
                && (effectProfile.ignoresRedstone() || !requireRedstone || f_58857_.m_276867_(f_58858_));
    }

    private AABB getAttackArea() {
        // The box reaches half the area width minus one plus 1.25 blocks on each horizontal axis
        // and 1.5 vertically. For example, a width of 7 gives 3 + 1.25 = 4.25.
        double horizontal = ((getAreaSize() - 1) / 2.0D) + 1.25D;
        return new AABB(f_58858_).m_82377_(horizontal, 1.5D, horizontal);
    }

    private void setVisualActive(boolean active) {
        if (f_58857_ == null) {
            return;
        }
        BlockState state = f_58857_.m_8055_(f_58858_);
        // The state is written only when the block is still this mod's block and ACTIVE differs,
        // which avoids a block update on every tick.
        if (state.m_60734_() == ModBlocks.JUMP_CRIT_BLOCK.get() && state.m_61143_(JumpCritBlock.ACTIVE) != active) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(JumpCritBlock.ACTIVE, active), 3);
        }
    }

    private void damageWeapon(int strikes) {
        ItemStack weapon = getWeapon();
        if (!weapon.m_41763_() || strikes <= 0) {
            return;
        }

        float wearBudget = 0.0F;
        // Each strike adds the profile's durability multiplier unless a random roll falls under
        // the ignore chance. Without a level every strike counts and the fraction is dropped.
        for (int i = 0; i < strikes; i++) {
            if (f_58857_ == null || !(f_58857_.f_46441_.m_188501_() < effectProfile.getDurabilityIgnoreChance())) {
                wearBudget += effectProfile.getDurabilityMultiplier();
            }
        }

        // The fractional part of the wear becomes a chance of one extra point of damage
        int appliedDamage = (int) Math.floor(wearBudget);
        // For example, 3 strikes at 0.5 each gives a budget of 1.5, so 1 point is applied, with a
        // 50% chance of a second point.
        if (f_58857_ != null && f_58857_.f_46441_.m_188501_() < wearBudget - appliedDamage) {
            appliedDamage++;
        }
        if (appliedDamage <= 0) {
            return;
        }

        weapon.m_41721_(weapon.m_41773_() + appliedDamage);
        // A broken weapon is removed from its slot, and the stop is cleared because there is
        // nothing left to protect.
        if (weapon.m_41773_() >= weapon.m_41776_()) {
            inventory.setStackInSlot(0, ItemStack.f_41583_);
            maintenanceStopped = false;
            rebuildEffectProfile();
        }
        m_6596_();
    }

    private CatalystHelper.CatalystEffect getCatalystEffect() {
        return CatalystHelper.getEffect(getCatalyst().m_41720_());
    }

    private int getAttackCooldownTicks() {
        if (getWeapon().m_41619_()) {
            return 0;
        }

        float multiplier = effectProfile.getCooldownMultiplier() * getCatalystEffect().cooldownMultiplier();
        // Both multipliers scale the weapon's base cooldown, and the result is at least 1 tick.
        // For example, 20 ticks × 0.8 × 0.75 rounds to 12.
        return Math.max(1, Math.round(WeaponStats.getCooldownTicks(getWeapon()) * multiplier));
    }

    private int getPreviewAttackCooldownTicks() {
        return getAttackCooldownTicks();
    }

    /**
     * Spends stored experience at repairPerXp points each, capped at the damage present. For
     * example, 5 experience at 2 per point against 7 damage repairs 7 and spends ceil(3.5) = 4,
     * which leaves 1.
     */
    private void repairWeaponFromStoredExperience() {
        ItemStack weapon = getWeapon();
        int repairPerXp = effectProfile.getAutoRepairPerXp();
        if (repairPerXp <= 0 || weapon.m_41619_() || !weapon.m_41763_() || storedExperience <= 0 || weapon.m_41773_() <= 0) {
            return;
        }

        int maxRepair = storedExperience * repairPerXp;
        int repaired = Math.min(maxRepair, weapon.m_41773_());
        int xpSpent = (int) Math.ceil((double) repaired / repairPerXp);
        weapon.m_41721_(weapon.m_41773_() - repaired);
        storedExperience = Math.max(0, storedExperience - xpSpent);
        // Any repair clears the stop, even one that leaves the weapon still under the low
        // threshold; the next check in serverTick stops the block again in that case.
        maintenanceStopped = false;
        m_6596_();
        syncBlockEntity();
    }

    private void repairWeaponDirect(int amount) {
        ItemStack weapon = getWeapon();
        // Does nothing for a weapon without damage, and the result is floored at zero damage.
        if (amount <= 0 || weapon.m_41619_() || !weapon.m_41763_() || weapon.m_41773_() <= 0) {
            return;
        }

        weapon.m_41721_(Math.max(0, weapon.m_41773_() - amount));
        maintenanceStopped = false;
        m_6596_();
    }

    private boolean isLowDurability(ItemStack weapon) {
        // An item that cannot be damaged is never treated as low. For example, 79 points left out
        // of 250 counts as low. Below 240 points in all the threshold is a third of them, so a
        // new weapon is never low: 10 left out of 32 counts as low.
        return !weapon.m_41619_()
                && weapon.m_41763_()
                && weapon.m_41776_() - weapon.m_41773_() <= Math.min(LOW_DURABILITY_THRESHOLD, weapon.m_41776_() / 3);
    }

    private void stopForLowDurability() {
        // The guard means the message is sent once per stop, not once per tick, and never from a
        // client.
        if (maintenanceStopped || f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        maintenanceStopped = true;
        Component message = Component.m_237113_("Block Damager остановлен: у предмета в основном слоте почти закончилась прочность.");
        // Only ServerPlayer entries among the level's players receive the message.
        for (Player player : f_58857_.m_6907_()) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(message);
            }
        }
        m_6596_();
        syncBlockEntity();
    }

    private void syncBlockEntity() {
        if (f_58857_ != null) {
            // The same state is passed as both old and new so that clients receive the block
            // entity data without the block changing.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    private void collectNearbyDrops() {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        // The pickup box is the attack box enlarged by 0.75 plus the vacuum bonus horizontally and
        // 0.5 vertically.
        double bonus = 0.75D + effectProfile.getVacuumRangeBonus();
        AABB collectionArea = getAttackArea().m_82377_(bonus, 0.5D, bonus);
        for (ItemEntity itemEntity : f_58857_.m_6443_(ItemEntity.class, collectionArea, Entity::m_6084_)) {
            ItemStack remaining = storeLoot(itemEntity.m_32055_());
            // An entity is changed only if some of its items were stored: it is removed when all
            // fit, otherwise it keeps the remainder.
            if (remaining.m_41613_() != itemEntity.m_32055_().m_41613_()) {
                if (remaining.m_41619_()) {
                    itemEntity.m_146870_();
                } else {
                    itemEntity.m_32045_(remaining);
                }
            }
        }
    }

    /**
     * Works on a copy and fills slots in index order. An empty slot takes up to its slot limit,
     * and a matching slot takes up to the smaller of its limit and the stack's own maximum.
     * Whatever does not fit is returned.
     */
    private ItemStack storeLoot(ItemStack stack) {
        ItemStack remaining = stack.m_41777_();
        for (int i = 0; i < lootBuffer.getSlots() && !remaining.m_41619_(); i++) {
            ItemStack existing = lootBuffer.getStackInSlot(i);
            if (existing.m_41619_()) {
                int moveCount = Math.min(remaining.m_41613_(), lootBuffer.getSlotLimit(i));
                ItemStack moved = remaining.m_41777_();
                moved.m_41764_(moveCount);
                lootBuffer.setStackInSlot(i, moved);
                remaining.m_41774_(moveCount);
            } else if (ItemHandlerHelper.canItemStacksStack(existing, remaining)) {
                int space = Math.min(lootBuffer.getSlotLimit(i), existing.m_41741_()) - existing.m_41613_();
                if (space > 0) {
                    int moveCount = Math.min(space, remaining.m_41613_());
                    existing.m_41769_(moveCount);
                    // Setting the same stack back is what triggers lootBuffer's change handler
                    // after the in-place grow.
                    lootBuffer.setStackInSlot(i, existing);
                    remaining.m_41774_(moveCount);
                }
            }
        }
        return remaining;
    }

    private void pushLootToNearestHopper() {
        if (f_58857_ == null || f_58857_.f_46443_ || isLootBufferEmpty()) {
            return;
        }

        IItemHandler hopperHandler = findNearestHopperHandler();
        if (hopperHandler == null) {
            return;
        }

        boolean movedAny = false;
        for (int i = 0; i < lootBuffer.getSlots(); i++) {
            ItemStack stack = lootBuffer.getStackInSlot(i);
            if (stack.m_41619_()) {
                continue;
            }

            // A copy is offered so the buffer stack is replaced, not modified, and only when the
            // hopper accepted part of it.
            ItemStack remainder = ItemHandlerHelper.insertItem(hopperHandler, stack.m_41777_(), false);
            if (remainder.m_41613_() != stack.m_41613_()) {
                lootBuffer.setStackInSlot(i, remainder);
                movedAny = true;
            }
        }

        if (movedAny) {
            m_6596_();
            syncBlockEntity();
        }
    }

    private boolean isLootBufferEmpty() {
        for (int i = 0; i < lootBuffer.getSlots(); i++) {
            if (!lootBuffer.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    private IItemHandler findNearestHopperHandler() {
        if (f_58857_ == null) {
            return null;
        }

        // Scans the whole cube around the block each call, so a larger range bonus makes each push
        // cost more.
        int range = BASE_HOPPER_RANGE + effectProfile.getHopperRangeBonus();
        BlockPos bestPos = null;
        double bestDistance = Double.MAX_VALUE;
        for (BlockPos candidatePos : BlockPos.m_121940_(
                f_58858_.m_7918_(-range, -range, -range),
                f_58858_.m_7918_(range, range, range)
        )) {
            if (candidatePos.equals(f_58858_)) {
                continue;
            }

            BlockState candidateState = f_58857_.m_8055_(candidatePos);
            if (!(candidateState.m_60734_() instanceof HopperBlock)) {
                continue;
            }

            double distance = candidatePos.m_123331_(f_58858_);
            // The comparison is strict, so when two hoppers are equally near, the first one found
            // wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                bestPos = candidatePos.m_7949_();
            }
        }

        if (bestPos == null) {
            return null;
        }

        BlockEntity target = f_58857_.m_7702_(bestPos);
        if (target == null) {
            return null;
        }

        // The hopper is asked for its handler on the UP side; if it offers none, the push is
        // skipped.
        return target.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().orElse(null);
    }

    private void rebuildEffectProfile() {
        effectProfile = ModEnchantments.buildProfile(blockEnchantments, getWeapon());
    }

    private int getWeaponEnchantCount() {
        int count = 0;
        // Counts only the weapon's enchantments that ModEnchantments treats as weapon-slot ones,
        // not all of them.
        for (Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.m_44831_(getWeapon()).entrySet()) {
            if (ModEnchantments.isWeaponSlotEnchantment(entry.getKey())) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        CompoundTag inventoryTag = new CompoundTag();
        // Each filled slot gets its own key; an empty slot writes nothing, and loading leaves that
        // slot empty.
        if (!getWeapon().m_41619_()) {
            inventoryTag.m_128365_("Weapon", getWeapon().m_41739_(new CompoundTag()));
        }
        if (!getCatalyst().m_41619_()) {
            inventoryTag.m_128365_("Catalyst", getCatalyst().m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Inventory", inventoryTag);
        tag.m_128365_("LootBuffer", lootBuffer.serializeNBT());

        CompoundTag enchantTag = new CompoundTag();
        for (Map.Entry<String, Integer> entry : blockEnchantments.entrySet()) {
            enchantTag.m_128405_(entry.getKey(), entry.getValue());
        }
        tag.m_128365_("BlockEnchantments", enchantTag);
        tag.m_128405_("CooldownTicks", cooldownTicks);
        tag.m_128405_("StoredExperience", storedExperience);
        tag.m_128379_("RequireRedstone", requireRedstone);
        tag.m_128379_("MaintenanceStopped", maintenanceStopped);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Both slots are cleared first so a key missing from the tag cannot leave an old item
        // behind. These writes fire the inventory change handler, which rebuilds the profile from
        // stale enchantments and may clear maintenanceStopped.
        inventory.setStackInSlot(0, ItemStack.f_41583_);
        inventory.setStackInSlot(1, ItemStack.f_41583_);
        loadInventory(tag.m_128469_("Inventory"));
        if (tag.m_128425_("LootBuffer", 10)) {
            lootBuffer.deserializeNBT(tag.m_128469_("LootBuffer"));
        }
        blockEnchantments.clear();
        loadEnchantments(tag);
        cooldownTicks = tag.m_128451_("CooldownTicks");
        storedExperience = tag.m_128451_("StoredExperience");
        // A missing key falls back to the config default, while a stored false is kept.
        requireRedstone = tag.m_128441_("RequireRedstone") ? tag.m_128471_("RequireRedstone") : ModConfig.redstoneOnly();
        // Read after the inventory so that the handler's clearing of the flag during loading does
        // not survive.
        maintenanceStopped = tag.m_128471_("MaintenanceStopped");
        // Required last because the handler rebuilt the profile before the enchantments were
        // loaded.
        rebuildEffectProfile();
    }

    /**
     * The grouped enchantment tag is used when present; otherwise the separate level keys are
     * copied in.
     */
    private void loadEnchantments(CompoundTag tag) {
        if (tag.m_128425_("BlockEnchantments", 10)) {
            CompoundTag enchantTag = tag.m_128469_("BlockEnchantments");
            for (String key : enchantTag.m_128431_()) {
                blockEnchantments.put(key, enchantTag.m_128451_(key));
            }
            return;
        }
        migrateLegacyEnchants(tag);
    }

    // Older saves kept each enchantment level under its own top-level key
    private void migrateLegacyEnchants(CompoundTag tag) {
        copyLegacyEnchant(tag, "DamageBoostLevel", "damage_boost");
        copyLegacyEnchant(tag, "RadiusBoostLevel", "radius_boost");
        copyLegacyEnchant(tag, "SoulSiphonLevel", "soul_siphon");
        copyLegacyEnchant(tag, "TemperedCoreLevel", "tempered_core");
        copyLegacyEnchant(tag, "InfiniteCoreLevel", "infinite_core");
        copyLegacyEnchant(tag, "XpBurstLevel", "xp_burst");
    }

    private void copyLegacyEnchant(CompoundTag tag, String legacyKey, String newKey) {
        int value = tag.m_128451_(legacyKey);
        // A level of zero or a missing key adds no entry.
        if (value > 0) {
            blockEnchantments.put(newKey, value);
        }
    }

    /**
     * Also reads a list of stacks tagged with Slot indices. Out-of-range indices are skipped, and
     * later entries overwrite the named keys.
     */
    private void loadInventory(CompoundTag inventoryTag) {
        if (inventoryTag.m_128425_("Weapon", 10)) {
            inventory.setStackInSlot(0, ItemStack.m_41712_(inventoryTag.m_128469_("Weapon")));
        }
        if (inventoryTag.m_128425_("Catalyst", 10)) {
            inventory.setStackInSlot(1, ItemStack.m_41712_(inventoryTag.m_128469_("Catalyst")));
        }
        if (inventoryTag.m_128425_("Items", 9)) {
            ListTag items = inventoryTag.m_128437_("Items", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag stackTag = items.m_128728_(i);
                int slot = stackTag.m_128451_("Slot");
                if (slot >= 0 && slot < inventory.getSlots()) {
                    inventory.setStackInSlot(slot, ItemStack.m_41712_(stackTag));
                }
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The client reads update tags through the same full load, so it replaces all of its
        // state, flags included.
        m_142466_(tag);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.jumpcritblock.jump_crit_block");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new JumpCritBlockMenu(containerId, inventory, this, dataAccess);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Any side gets the weapon and catalyst handler, so its slot rules also apply to
            // automated insertion.
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }
}
