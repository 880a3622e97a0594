/*
 * Follows the block outside combat: placing an enchanted item, breaking it, saving and loading its
 * tag, syncing to the client, its creative tab, the enchanting table and anvil rules, and its
 * menu. The running helper brings a block to a known state, powered, with a sword, blaze powder
 * and one kill already in its buffer and XP, which the first two tests then inspect. Each test
 * builds its own Host, and the mod loads once before them.
 */
package com.example.jumpcritblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.enchantment.EffectProfile;
import com.example.jumpcritblock.enchantment.EnchantmentDefinition;
import com.example.jumpcritblock.registry.ModBlockEntities;
import com.example.jumpcritblock.registry.ModBlocks;
import com.example.jumpcritblock.registry.ModCreativeTab;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.registry.ModItems;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class BlockLifecycleTest {
    /**
     * Every block here stands at this position; running powers it from the neighbour one step
     * lower on x.
     */
    private static final BlockPos POS = BlockPos.f_121853_;

    @BeforeAll
    static void load() {
        Host.loadMod(Path.of("target/test-game"));
    }

    private static Enchantment ench(String id) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jumpcritblock", id));
    }

    /** Places the item, powers it, gives it a sword and blaze powder; one tick kills a mob with loot. */
    private static JumpCritBlockEntity running(Host host, ItemStack blockItem) {
        host.place(POS, blockItem);
        // Powering by a neighbour keeps the block in its default redstone mode while still letting
        // it fire.
        host.setBlock(new BlockPos(-1, 0, 0), Blocks.REDSTONE_BLOCK);
        JumpCritBlockEntity block = (JumpCritBlockEntity) host.level.m_7702_(POS);
        block.getInventory().insertItem(0, new ItemStack(Items.DIAMOND_SWORD), false);
        block.getInventory().insertItem(1, new ItemStack(Items.f_42593_), false);
        // 5 health falls to the first 9-point critical diamond hit, so one tick yields a kill with
        // 2 rotten flesh and 5 XP.
        LivingEntity mob = new LivingEntity(host.level, 5.0F, MobType.UNDEFINED);
        mob.loot.add(new ItemStack(Items.ROTTEN_FLESH, 2));
        mob.experienceReward = 5;
        host.spawn(mob, 2.5D, 0.0D, 0.5D);
        host.tick();
        assertFalse(mob.m_6084_());
        // The loot is in the block's buffer, not lying in the world.
        assertTrue(host.level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(16.0D)).isEmpty());
        return block;
    }

    @Test
    void placedBlockTakesBlockEnchantmentsAndBreakingDropsContentsAndEnchantedItem() {
        Host host = new Host(1L);
        ItemStack blockItem = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        EnchantmentHelper.m_44865_(Map.of(ench("damage_boost"), 3, ench("radius_boost"), 2, ench("butcher"), 2), blockItem);
        JumpCritBlockEntity block = running(host, blockItem);
        // damage_boost 3 gives +30%; butcher (+20%) must not have moved into the block.
        assertEquals(30, block.getMenuData().m_6413_(3));
        assertEquals(2, block.getMenuData().m_6413_(14));
        // Size 6 with radius_boost 2, against 4 for the unenchanted blocks in AttackTest.
        assertEquals(6, block.getAreaSize());

        // Breaking yields contents, buffered loot and the block item: sword 1 + blaze powder 1 +
        // rotten flesh 2 + block 1 = 5 items.
        List<ItemStack> drops = host.breakBlock(POS);
        assertEquals(Set.<Item>of(Items.DIAMOND_SWORD, Items.f_42593_, Items.ROTTEN_FLESH, ModItems.JUMP_CRIT_BLOCK.get()),
                drops.stream().map(ItemStack::m_41720_).collect(Collectors.toSet()));
        assertEquals(5, drops.stream().mapToInt(ItemStack::m_41613_).sum());
        // The block item carries the block's own enchantments back out at their levels, so
        // breaking and placing again keeps them.
        ItemStack dropped = drops.stream().filter(stack -> stack.m_150930_(ModItems.JUMP_CRIT_BLOCK.get())).findFirst().orElseThrow();
        assertEquals(Map.of(ench("damage_boost"), 3, ench("radius_boost"), 2), EnchantmentHelper.m_44831_(dropped));
    }

    @Test
    void saveAndLoadKeepStateReadLegacyTagsAndReachTheClient() {
        Host host = new Host(2L);
        ItemStack blockItem = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        EnchantmentHelper.m_44865_(Map.of(ench("soul_siphon"), 2), blockItem);
        JumpCritBlockEntity block = running(host, blockItem);
        // Wear 1500 leaves 61 points, fewer than the 80 that stopped a block in AttackTest, so the
        // 20 ticks put it into maintenance stop.
        ItemStack worn = new ItemStack(Items.DIAMOND_SWORD);
        worn.m_41721_(1500);
        block.getInventory().setStackInSlot(0, worn);
        host.tick(20);
        block.toggleRedstoneMode();
        assertTrue(block.isMaintenanceStopped());
        assertFalse(block.requiresRedstone());
        assertTrue(block.getStoredExperience() > 0);
        // One list entry: both rotten flesh share a single stack.
        assertEquals(1, block.m_187482_().m_128469_("LootBuffer").m_128437_("Items", 10).size());

        JumpCritBlockEntity loaded = (JumpCritBlockEntity) host.reload(POS);
        // Equal saved tags show every field survives the reload, not only the ones checked after
        // it.
        assertEquals(block.m_187482_(), loaded.m_187482_());
        assertEquals(1500, loaded.getWeapon().m_41773_());
        assertSame(Items.f_42593_, loaded.getCatalyst().m_41720_());
        assertEquals(block.getStoredExperience(), loaded.getStoredExperience());
        assertTrue(loaded.isMaintenanceStopped());
        assertFalse(loaded.requiresRedstone());
        assertEquals(1, loaded.getMenuData().m_6413_(14));

        // A separate client-side instance, so these values arrived by sync, not through a shared
        // object.
        JumpCritBlockEntity client = (JumpCritBlockEntity) host.clientLevel.m_7702_(POS);
        assertNotSame(block, client);
        assertFalse(client.requiresRedstone());
        assertEquals(1500, client.getWeapon().m_41773_());
        assertEquals(block.getStoredExperience(), client.getStoredExperience());

        // A tag in an older layout: an Inventory compound holding an Items list with Slot, id and
        // Count, plus enchantment levels as separate int keys.
        ListTag items = new ListTag();
        for (String id : List.of("minecraft:iron_sword", "minecraft:blaze_powder")) {
            CompoundTag stack = new CompoundTag();
            stack.putByte("Slot", (byte) items.size());
            stack.putString("id", id);
            stack.putByte("Count", (byte) 1);
            items.add(stack);
        }
        CompoundTag inventory = new CompoundTag();
        inventory.m_128365_("Items", items);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Inventory", inventory);
        tag.m_128405_("DamageBoostLevel", 2);
        tag.m_128405_("XpBurstLevel", 1);
        // A bare entity made from its type and never placed, so only the tag read fills it.
        JumpCritBlockEntity old = (JumpCritBlockEntity) ModBlockEntities.JUMP_CRIT_BLOCK_ENTITY.get()
                .create(POS, ModBlocks.JUMP_CRIT_BLOCK.get().defaultBlockState());
        old.m_142466_(tag);
        assertSame(Items.IRON_SWORD, old.getWeapon().m_41720_());
        assertSame(Items.f_42593_, old.getCatalyst().m_41720_());
        // The legacy tag has no redstone-mode entry, and the block falls back to needing redstone.
        assertTrue(old.requiresRedstone());
        ItemStack drop = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        old.applyEnchantmentsToDrop(drop);
        // DamageBoostLevel 2 and XpBurstLevel 1 come out as damage_boost 2 and xp_burst 1 on the
        // drop.
        assertEquals(Map.of(ench("damage_boost"), 2, ench("xp_burst"), 1), EnchantmentHelper.m_44831_(drop));
    }

    @Test
    void creativeTabListsTheBlockThenEveryBookAtMaxLevel() {
        List<ItemStack> items = ModCreativeTab.TAB.get().getDisplayItems();
        List<EnchantmentDefinition> definitions = List.copyOf(ModEnchantments.getAllDefinitions());
        // 81 entries: the block item first, then one book per definition in getAllDefinitions
        // order, each at that definition's max level.
        assertEquals(81, items.size());
        assertSame(ModItems.JUMP_CRIT_BLOCK.get(), items.get(0).m_41720_());
        for (int i = 0; i < definitions.size(); i++) {
            EnchantmentDefinition definition = definitions.get(i);
            assertSame(Items.ENCHANTED_BOOK, items.get(i + 1).m_41720_());
            assertEquals(Map.of(ench(definition.id()), definition.maxLevel()), EnchantmentHelper.m_44831_(items.get(i + 1)));
        }
    }

    @Test
    void tableAndAnvilFollowTheDefinitionsAndForeignEnchantmentsAddNothing() {
        ItemStack blockItem = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        Set<Enchantment> onBlock = new HashSet<>();
        Set<Enchantment> onSword = new HashSet<>();
        // Powers 1 to 80 sweep the table's offers, collecting each enchantment it can put on the
        // block item and on a diamond sword.
        for (int power = 1; power <= 80; power++) {
            Host.enchantingTableOffers(blockItem, power).forEach(offer -> onBlock.add(offer.enchantment));
            Host.enchantingTableOffers(sword, power).forEach(offer -> onSword.add(offer.enchantment));
        }
        Set<Enchantment> blockOnes = new HashSet<>();
        Set<Enchantment> weaponOnes = new HashSet<>();
        for (EnchantmentDefinition definition : ModEnchantments.getAllDefinitions()) {
            Enchantment enchantment = ench(definition.id());
            boolean forBlock = ModEnchantments.isBlockDamagerEnchantment(enchantment);
            // Treasure ones stay out of the expected sets, because the table must never offer
            // them.
            if (!definition.treasureOnly()) {
                (forBlock ? blockOnes : weaponOnes).add(enchantment);
            }
            // Block enchantments go by anvil onto the block item only; the others are accepted
            // even on rotten flesh, as the weapon slot takes any item.
            assertEquals(forBlock, Host.anvilAccepts(blockItem, enchantment));
            assertEquals(!forBlock, Host.anvilAccepts(new ItemStack(Items.ROTTEN_FLESH), enchantment));
            assertEquals(definition.maxLevel(), enchantment.m_6586_());
            assertEquals(definition.treasureOnly(), enchantment.m_6591_());
            for (int level = 1; level <= definition.maxLevel(); level++) {
                // Each level's window starts at minCost + (level - 1) * costStep and ends 22
                // higher; minCost 10 with step 5 at level 3 would give 20 to 42.
                assertEquals(definition.minCost() + (level - 1) * definition.costStep(), enchantment.m_6183_(level));
                assertEquals(enchantment.m_6183_(level) + 22, enchantment.m_6175_(level));
            }
        }
        // The block item gets exactly the non-treasure block enchantments; the sword may get
        // vanilla ones too, but every non-treasure weapon-slot one and no block or treasure one.
        assertEquals(blockOnes, onBlock);
        assertTrue(onSword.containsAll(weaponOnes));
        assertTrue(onSword.stream().noneMatch(enchantment -> ModEnchantments.isBlockDamagerEnchantment(enchantment) || enchantment.m_6591_()));
        // Enchantments that do not clash can sit together.
        EnchantmentHelper.m_44865_(Map.of(ench("damage_boost"), 1), blockItem);
        assertTrue(Host.anvilAccepts(blockItem, ench("radius_boost")));

        // Vanilla knockback beside butcher: only butcher counts, in the profile and the tooltip.
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44980_, 2, ench("butcher"), 1), sword);
        // An empty first map leaves the sword as the only source; butcher 1 is worth a 0.1 damage
        // bonus.
        EffectProfile profile = ModEnchantments.buildProfile(Map.of(), sword);
        assertEquals(0, profile.getKnockbackBonus());
        assertEquals(0.1F, profile.getDamageBonus(), 1.0E-6F);
        List<String> tooltip = new Host(3L).tooltip(sword);
        assertEquals(3 + 2 + ModEnchantments.getTooltipLines(ench("butcher"), 1).size(), tooltip.size());
    }

    @Test
    void menuSlotsShiftClickAndClosingWhenThePlayerWalksAway() {
        Host host = new Host(4L);
        host.place(POS, new ItemStack(ModItems.JUMP_CRIT_BLOCK.get()));
        JumpCritBlockEntity block = (JumpCritBlockEntity) host.level.m_7702_(POS);
        List<ItemStack> hotbar = host.player.getInventory().items;
        // Hotbar slots 0, 1 and 2 get the sword, 2 blaze powder and 5 rotten flesh; the menu shows
        // them at 29, 30 and 31.
        host.player.getInventory().add(new ItemStack(Items.DIAMOND_SWORD));
        host.player.getInventory().add(new ItemStack(Items.f_42593_, 2));
        host.player.getInventory().add(new ItemStack(Items.ROTTEN_FLESH, 5));
        host.rightClick(POS);
        AbstractContainerMenu menu = host.player.f_36096_;

        // Any item goes into the weapon slot, but only one of it; shift-clicking it out returns it.
        menu.m_7648_(host.player, 31);
        assertSame(Items.ROTTEN_FLESH, block.getWeapon().m_41720_());
        assertEquals(1, block.getWeapon().m_41613_());
        assertEquals(4, hotbar.get(2).m_41613_());
        menu.m_7648_(host.player, 0);
        assertTrue(block.getWeapon().m_41619_());
        assertEquals(5, hotbar.get(2).m_41613_());

        // Index 29 moves the sword from hotbar slot 0 into the weapon slot; 30 moves one of the
        // two blaze powder into the catalyst slot.
        menu.m_7648_(host.player, 29);
        assertSame(Items.DIAMOND_SWORD, block.getWeapon().m_41720_());
        assertTrue(hotbar.get(0).m_41619_());
        menu.m_7648_(host.player, 30);
        assertEquals(1, block.getCatalyst().m_41613_());
        assertEquals(1, hotbar.get(1).m_41613_());
        // Menu slot 1, the catalyst slot, refuses rotten flesh, unlike the weapon slot at 0.
        assertFalse(menu.f_38839_.get(1).m_5857_(new ItemStack(Items.ROTTEN_FLESH)));

        // Beside the block the menu survives a tick; moved nine blocks out to x 9.5, the next tick
        // closes it on the server and the client screen.
        host.tick();
        assertNotNull(host.player.f_36096_);
        host.player.m_6034_(9.5D, 0.0D, 0.5D);
        host.tick();
        assertNull(host.player.f_36096_);
        assertNull(host.screen());
    }
}
