/*
 * Exercises the block's attack pulse on a Host world: each test places an enchanted block item,
 * loads a weapon into inventory slot 0 and sometimes a catalyst into slot 1, spawns mobs at chosen
 * coordinates and advances ticks. The place and alwaysOn helpers share this setup, and alwaysOn
 * flips the block out of its default redstone mode before any tick runs. Blocks in one test stand
 * 100 blocks apart, so no area, at most a few blocks across here, reaches another block's mobs.
 * The mod loads once before the tests, and the config test reloads the defaults when it ends.
 */
package com.example.jumpcritblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.jumpcritblock.block.JumpCritBlock;
import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.registry.ModItems;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/**
 * A diamond sword deals 6, so a critical hit deals 6 * 1.5 = 9; its speed 4 - 2.4 = 1.6 gives a
 * cooldown of ceil(20 / 1.6) = 13 ticks. Area size n grows the block's cube by (n - 1) / 2 + 1.25
 * on each side; a mob's box is 0.6 wide.
 */
class AttackTest {
    /**
     * Where the first block of each test stands; further blocks go at x 100, 200, 300 and 400
     * along the same row.
     */
    private static final BlockPos ORIGIN = BlockPos.f_121853_;

    @BeforeAll
    static void load() {
        // Done once for the class, because ench and the ModItems lookups need the registries
        // filled first.
        Host.loadMod(Path.of("target/test-game"));
    }

    private static Enchantment ench(String id) {
        // Resolves a path in the jumpcritblock namespace, as place and the cleaver setup pass
        // them.
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jumpcritblock", id));
    }

    /**
     * Builds the block item with the given enchantments, places it through Host, then inserts the
     * weapon into slot 0 of the block's inventory.
     */
    private static JumpCritBlockEntity place(Host host, BlockPos pos, ItemStack weapon, String... enchantments) {
        ItemStack item = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        Map<Enchantment, Integer> map = new HashMap<>();
        for (String name : enchantments) {
            // Each entry is "id" or "id=level": appending "=1" and splitting turns "twin_fang=2"
            // into [twin_fang, 2, 1], which uses 2, and "seismic_wave" into [seismic_wave, 1],
            // which uses level 1.
            String[] pair = (name + "=1").split("=");
            map.put(ench(pair[0]), Integer.parseInt(pair[1]));
        }
        // Set before placing, because placing is what carries the item's block enchantments into
        // the block entity.
        EnchantmentHelper.m_44865_(map, item);
        host.place(pos, item);
        // The cast holds only while the block at pos creates a JumpCritBlockEntity; any other
        // entity throws here.
        JumpCritBlockEntity block = (JumpCritBlockEntity) host.level.m_7702_(pos);
        // Slot 0 is the weapon slot, and simulate false makes the insert real.
        block.getInventory().insertItem(0, weapon, false);
        return block;
    }

    /**
     * Like place, then one toggle out of the default redstone mode so the block pulses with no
     * powered neighbour.
     */
    private static JumpCritBlockEntity alwaysOn(Host host, BlockPos pos, ItemStack weapon, String... enchantments) {
        JumpCritBlockEntity block = place(host, pos, weapon, enchantments);
        block.toggleRedstoneMode();
        return block;
    }

    /**
     * A diamond sword has 1561 points, so sword(1480) keeps 81 and sword(1481) keeps 80, the two
     * values the maintenance checks turn on.
     */
    private static ItemStack sword(int damage) {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.m_41721_(damage);
        return sword;
    }

    /**
     * With x = 4.0 the mob's box runs from 3.7 to 4.3, so it reaches into a size 4 area that ends
     * at 3.75.
     */
    private static LivingEntity mob(Host host, float health, double x, double z) {
        return host.spawn(new LivingEntity(host.level, health, MobType.UNDEFINED), x, 0.0D, z);
    }

    private static BlockState state(Host host, BlockPos pos) {
        return host.level.m_8055_(pos);
    }

    /**
     * Adds up stack sizes of one item over every slot, so split stacks count in full; an empty
     * handler gives 0.
     */
    private static int count(IItemHandler handler, Item item) {
        int count = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            count += stack.m_150930_(item) ? stack.m_41613_() : 0;
        }
        return count;
    }

    @Test
    void pulseCritsMobsInTheAreaWhenPoweredOrAlwaysOnAndWaitsTheCooldown() {
        Host host = new Host(1L);
        JumpCritBlockEntity block = place(host, ORIGIN, new ItemStack(Items.DIAMOND_SWORD));
        // Size 4: the area is x and z from -2.75 to 3.75.
        LivingEntity inside = mob(host, 20.0F, 4.0D, 0.5D);
        // Its box runs from z -3.4 to -2.8, just short of the area edge at -2.75, so it must never
        // be hit.
        LivingEntity outside = mob(host, 20.0F, 0.5D, -3.1D);

        // One tick with no powered neighbour shows redstone mode is the default: no strike, no
        // ACTIVE state, light 2 and no client particles.
        host.tick();
        assertEquals(20.0F, inside.m_21223_(), "redstone mode without power");
        assertFalse(state(host, ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
        assertEquals(2, state(host, ORIGIN).getLightEmission());
        assertTrue(host.clientLevel.particles.isEmpty());

        // A redstone block on the west side powers it; ACTIVE and light 8 change at once, before
        // any tick.
        host.setBlock(new BlockPos(-1, 0, 0), Blocks.REDSTONE_BLOCK);
        assertTrue(state(host, ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
        assertEquals(8, state(host, ORIGIN).getLightEmission());
        // First pulse: one critical diamond hit takes 20 to 20 - 9 = 11, and particles reach the
        // client level.
        host.tick();
        assertEquals(11.0F, inside.m_21223_(), 1.0E-4F);
        assertFalse(host.clientLevel.particles.isEmpty());
        // During the 13-tick cooldown nothing lands; the tick after it strikes again, 11 - 9 = 2.
        host.tick(13);
        assertEquals(11.0F, inside.m_21223_(), 1.0E-4F, "cooling down");
        host.tick();
        assertEquals(2.0F, inside.m_21223_(), 1.0E-4F);
        // The third strike, 14 ticks later, takes the mob below zero; three strikes give the wear
        // of 3 checked below.
        host.tick(14);
        assertFalse(inside.m_6084_());
        assertEquals(20.0F, outside.m_21223_());
        assertEquals(20.0F, host.player.m_21223_(), "the player stands in the area");
        assertEquals(3, block.getWeapon().m_41773_(), "one point of wear per strike");

        // Removing power and ticking once clears ACTIVE; the toggle then sets always-on, which
        // turns ACTIVE back on without a tick.
        host.setBlock(new BlockPos(-1, 0, 0), Blocks.AIR);
        host.tick();
        assertFalse(state(host, ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
        block.toggleRedstoneMode();
        assertTrue(state(host, ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
        // The last strike landed only two ticks ago, well inside 13, so a hit on the next tick
        // shows no cooldown carried over.
        LivingEntity next = mob(host, 20.0F, 2.5D, 0.5D);
        host.tick();
        assertEquals(11.0F, next.m_21223_(), 1.0E-4F, "always on strikes at once, the cooldown was reset while off");

        // Twin fang 2, chain drive 3 and cleaver 4 on the sword make a follow-up at 65% certain; it
        // lands right after the main hit.
        ItemStack cleaver = sword(0);
        EnchantmentHelper.m_44865_(Map.of(ench("cleaver"), 4), cleaver);
        JumpCritBlockEntity twin = alwaysOn(host, new BlockPos(100, 0, 0), cleaver, "twin_fang=2", "chain_drive=3");
        LivingEntity twice = mob(host, 20.0F, 102.5D, 0.5D);
        host.tick();
        // The two hits together take 9 * 1.65 = 14.85, leaving 5.15, and each one wears the sword
        // by one point.
        assertEquals(20.0F - 9.0F * 1.65F, twice.m_21223_(), 1.0E-4F);
        assertEquals(2, twin.getWeapon().m_41773_());

        // Taking the weapon out turns the block off at once, back to light 2, although it is still
        // always-on.
        block.getInventory().extractItem(0, 1, false);
        assertFalse(state(host, ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
        assertEquals(2, state(host, ORIGIN).getLightEmission());
    }

    @Test
    void killsStoreXpThatRepairsAndAWornWeaponStopsTheBlock() {
        Host host = new Host(1L);
        // Placed hundreds of blocks from every block here, so any message it gets cannot come from
        // being near one.
        ServerPlayer far = host.spawn(new ServerPlayer(host.level, new GameProfile(new UUID(0L, 1L), "Far")), 900.0D, 0.0D, 900.0D);

        JumpCritBlockEntity plain = alwaysOn(host, ORIGIN, sword(0));
        // 5 health falls to the first 9-point hit, so each block's first tick here is a kill worth
        // the 7 set on experienceReward.
        mob(host, 5.0F, 2.5D, 0.5D).experienceReward = 7;
        BlockPos corePos = new BlockPos(100, 0, 0);
        // sword(3) starts with 3 wear; of the kill's 7 XP, 3 go to repair and 4 stay banked.
        JumpCritBlockEntity core = alwaysOn(host, corePos, sword(3), "infinite_core");
        mob(host, 5.0F, 102.5D, 0.5D).experienceReward = 7;
        host.tick();
        assertEquals(7, plain.getStoredExperience(), "the orb's points, not max health / 5");
        assertEquals(1, plain.getWeapon().m_41773_(), "no repair without infinite_core");
        assertEquals(0, core.getWeapon().m_41773_(), "3 stored XP repaired 3 points");
        assertEquals(4, core.getStoredExperience());
        // Banked XP lifts a weapon with 80 points left before the pulse checks its wear.
        core.getInventory().setStackInSlot(0, sword(1481));
        host.tick(14);
        assertFalse(core.isMaintenanceStopped());
        assertEquals(1477, core.getWeapon().m_41773_());

        // 81 points left; one strike leaves 80.
        BlockPos wornPos = new BlockPos(200, 0, 0);
        JumpCritBlockEntity worn = alwaysOn(host, wornPos, sword(1480));
        LivingEntity target = mob(host, 20.0F, 202.5D, 0.5D);
        // The single strike leaves 80 points and the stop sets in the same tick.
        host.tick();
        assertTrue(worn.isMaintenanceStopped());
        // Twenty ticks bring no second strike, so the mob stays at 11, and each player gets
        // exactly one message, not one per tick.
        host.tick(20);
        assertEquals(11.0F, target.m_21223_(), 1.0E-4F);
        assertFalse(state(host, wornPos).m_61143_(JumpCritBlock.ACTIVE));
        assertEquals(1, host.player.messages.size());
        assertEquals(1, far.messages.size(), "every player in the level");
        // Swapping the weapon re-checks the stop at once, with no tick: 80 points left keep it, a
        // fresh sword clears it.
        worn.getInventory().setStackInSlot(0, sword(1481));
        assertTrue(worn.isMaintenanceStopped(), "another worn weapon keeps it stopped");
        worn.getInventory().setStackInSlot(0, sword(0));
        assertFalse(worn.isMaintenanceStopped());
        // The next tick strikes again: 11 - 9 = 2.
        host.tick();
        assertEquals(2.0F, target.m_21223_(), 1.0E-4F);

        // 81 strikes in one pulse wear the last 81 points.
        BlockPos brokenPos = new BlockPos(300, 0, 0);
        // 81 mobs at one spot all fall in one pulse, and their 81 strikes use up sword(1480)'s
        // last 81 points; the empty slot does not count as a maintenance stop.
        JumpCritBlockEntity broken = alwaysOn(host, brokenPos, sword(1480));
        for (int i = 0; i < 81; i++) {
            mob(host, 20.0F, 302.5D, 0.5D);
        }
        host.tick();
        assertTrue(broken.getWeapon().m_41619_());
        assertFalse(broken.isMaintenanceStopped());

        // A new golden sword has 32 points in all: it strikes, and only 10 left stop the block.
        JumpCritBlockEntity gold = alwaysOn(host, new BlockPos(400, 0, 0), new ItemStack(Items.GOLDEN_SWORD));
        LivingEntity struck = mob(host, 20.0F, 402.5D, 0.5D);
        host.tick();
        assertFalse(gold.isMaintenanceStopped());
        // A golden sword's 3 becomes 4.5 as a critical hit, leaving 15.5.
        assertEquals(20.0F - 3.0F * 1.5F, struck.m_21223_(), 1.0E-4F);
        ItemStack wornGold = new ItemStack(Items.GOLDEN_SWORD);
        wornGold.m_41721_(22);
        gold.getInventory().setStackInSlot(0, wornGold);
        // No mob is in reach now, so the stop comes from the swapped weapon alone, not from a
        // strike.
        host.tick(20);
        assertTrue(gold.isMaintenanceStopped());
    }

    @Test
    void dropsGoThroughTheBufferIntoTheNearestHopperInRange() {
        Host host = new Host(1L);
        JumpCritBlockEntity block = alwaysOn(host, ORIGIN, sword(0));
        // Seven blocks east, beyond the range the buffer drains into.
        BlockPos farHopper = new BlockPos(7, 0, 0);
        host.setBlock(farHopper, Blocks.HOPPER);
        // The 5-health mob dies on the first tick, so its 2 rotten flesh go into the buffer.
        mob(host, 5.0F, 2.5D, 0.5D).loot.add(new ItemStack(Items.ROTTEN_FLESH, 2));
        // The pickup box reaches 0.75 past the area: x up to 4.5. An item's box is 0.25 wide.
        ItemEntity around = new ItemEntity(host.level, 4.3D, 0.0D, 0.5D, new ItemStack(Items.f_42500_));
        // Its box starts at 4.575, past the 4.5 edge, while the item at 4.3 spans 4.175 to 4.425
        // and is taken.
        ItemEntity beyond = new ItemEntity(host.level, 4.7D, 0.0D, 0.5D, new ItemStack(Items.f_42500_));
        host.level.m_7967_(around);
        host.level.m_7967_(beyond);
        host.tick();
        assertTrue(around.isRemoved());
        assertFalse(beyond.isRemoved());
        // Nothing lies within 3 blocks: the loot and the picked-up item both went into the buffer
        // instead of the world.
        assertTrue(host.level.m_45976_(ItemEntity.class, new AABB(ORIGIN).m_82400_(3.0D)).isEmpty());
        IItemHandler far = ((HopperBlockEntity) host.level.m_7702_(farHopper)).getItems();
        assertEquals(0, count(far, Items.ROTTEN_FLESH), "7 blocks away is out of range");
        // The buffer is read back from the block's saved tag under LootBuffer into a 9-slot
        // handler; with no hopper in range, all three items are still there.
        ItemStackHandler saved = new ItemStackHandler(9);
        saved.deserializeNBT(block.m_187482_().m_128469_("LootBuffer"));
        assertEquals(2, count(saved, Items.ROTTEN_FLESH));
        assertEquals(1, count(saved, Items.f_42500_));

        // The buffer drains every tick, also while the block is off.
        block.getInventory().extractItem(0, 1, false);
        BlockPos nearHopper = new BlockPos(0, 0, 4);
        host.setBlock(nearHopper, Blocks.HOPPER);
        host.tick();
        IItemHandler near = ((HopperBlockEntity) host.level.m_7702_(nearHopper)).getItems();
        assertEquals(2, count(near, Items.ROTTEN_FLESH));
        assertEquals(1, count(near, Items.f_42500_));
        assertEquals(0, count(far, Items.f_42500_));
    }

    @Test
    void configFileWidensTheAreaDropsTheRedstoneNeedAndHidesParticles(@TempDir Path dir) throws IOException {
        // The file goes in config/ under the directory given to Host.loadConfigs, with its keys in
        // the blockDamager table.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/jumpcritblock-common.toml"),
                "[blockDamager]\nattackRadius = 8\nredstoneOnly = false\nparticlesEnabled = false\n");
        try {
            Host.loadConfigs(dir);
            Host host = new Host(1L);
            // place, not alwaysOn: the block stays in redstone mode, but redstoneOnly = false lets
            // it fire without power.
            place(host, ORIGIN, sword(0));
            // Size 8: x and z from -4.75 to 5.75.
            LivingEntity reached = mob(host, 20.0F, 6.0D, 0.5D);
            // Its box runs from z -5.4 to -4.8, outside -4.75.
            LivingEntity beyond = mob(host, 20.0F, 0.5D, -5.1D);
            host.tick();
            assertEquals(11.0F, reached.m_21223_(), 1.0E-4F);
            assertEquals(20.0F, beyond.m_21223_());
            // ACTIVE is read from the client level, so the unpowered active state reached the
            // client, while particlesEnabled = false left its particle list empty.
            assertTrue(host.clientLevel.m_8055_(ORIGIN).m_61143_(JumpCritBlock.ACTIVE));
            assertTrue(host.clientLevel.particles.isEmpty());
        } finally {
            // The defaults directory is never created, so this load brings back the default values
            // for later tests, even when an assertion above fails.
            Host.loadConfigs(dir.resolve("defaults"));
        }
    }

    @Test
    void catalystsShapeTheHitAndSeismicWavePushesAway() {
        Host host = new Host(1L);
        // Ender pearl: size 5, x up to 4.25; size 4 stops at 3.75.
        alwaysOn(host, ORIGIN, sword(0)).getInventory().insertItem(1, new ItemStack(Items.f_42584_), false);
        // Its box, 3.9 to 4.5, reaches the 4.25 edge but not 3.75, so only the catalyst's larger
        // area can hit it.
        LivingEntity widened = mob(host, 20.0F, 4.2D, 0.5D);
        // Quartz: damage times 1 + 0.15.
        alwaysOn(host, new BlockPos(100, 0, 0), sword(0)).getInventory().insertItem(1, new ItemStack(Items.f_42692_), false);
        // 9 * 1.15 = 10.35, leaving 9.65.
        LivingEntity harder = mob(host, 20.0F, 102.5D, 0.5D);
        alwaysOn(host, new BlockPos(200, 0, 0), sword(0)).getInventory().insertItem(1, new ItemStack(Items.f_42591_), false);
        // Only the presence of the effect f_19614_ is checked, not its strength or length.
        LivingEntity poisoned = mob(host, 20.0F, 202.5D, 0.5D);
        alwaysOn(host, new BlockPos(300, 0, 0), sword(0), "seismic_wave");
        // z 2.5 puts the mob off the block centre on both x and z, so a push away raises both.
        LivingEntity pushed = mob(host, 20.0F, 302.5D, 2.5D);

        // Five ticks are shorter than the 13-tick cooldown, so each mob takes exactly one hit,
        // which keeps the 11 and 9.65 figures exact.
        host.tick(5);
        assertEquals(11.0F, widened.m_21223_(), 1.0E-4F);
        assertEquals(20.0F - 9.0F * 1.15F, harder.m_21223_(), 1.0E-4F);
        assertNotNull(poisoned.getEffect(MobEffects.f_19614_));
        assertTrue(pushed.m_20185_() > 302.5D && pushed.m_20189_() > 2.5D, "away from the block at (300.5, 0.5)");
    }
}
