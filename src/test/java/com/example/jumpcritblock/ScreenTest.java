/*
 * Exercises the block's screen, buttons and tooltips through a Host that runs the loaded mod, and
 * reads results back as rendered text lines and tooltip strings. Each test makes its own Host and
 * places the block at the origin, while the mod itself is loaded once for the whole class. The
 * button test swaps out the player's open container menu to show that the toggle and claim packets
 * leave block and player unchanged when that menu is null or has no block entity, then restores
 * the original menu.
 */
package com.example.jumpcritblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.client.screen.JumpCritBlockScreen;
import com.example.jumpcritblock.menu.JumpCritBlockMenu;
import com.example.jumpcritblock.network.ModNetwork;
import com.example.jumpcritblock.network.packet.ClaimExperiencePacket;
import com.example.jumpcritblock.network.packet.ToggleRedstoneModePacket;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.registry.ModItems;
import com.example.jumpcritblock.util.CatalystHelper;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ScreenTest {
    @BeforeAll
    static void load() {
        // Runs once before all tests, so every Host in the class works against the mod loaded from
        // this folder.
        Host.loadMod(Path.of("target/test-game"));
    }

    /**
     * Looks up one of the mod's enchantments by its registry name in the jumpcritblock namespace.
     */
    private static Enchantment ench(String name) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jumpcritblock", name));
    }

    @Test
    void rightClickOpensTheScreenInTheLangFilesWords() {
        Host host = new Host(1L);
        ItemStack item = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        // Enchants the item before placing it; the render check below expects Damage: +30% and
        // Area: 6x6 from these levels of damage_boost and radius_boost.
        EnchantmentHelper.m_44865_(Map.of(ench("damage_boost"), 3, ench("radius_boost"), 2), item);
        host.place(BlockPos.f_121853_, item);
        host.rightClick(BlockPos.f_121853_);

        assertInstanceOf(JumpCritBlockScreen.class, host.screen());
        String shown = host.render();
        for (String words : List.of("State: Idle", "Damage: +30%", "Area: 6x6", "Weapon", "Catalyst", "Stored XP: 0",
                "] Mode: Redstone", "] Claim XP")) {
            assertTrue(shown.contains(words), words + " in\n" + shown);
        }
        // A missing translation falls back to its own key text, so any leftover gui.jumpcritblock.
        // key would mean a gap in the lang file.
        assertFalse(shown.contains("gui.jumpcritblock."), shown);
    }

    @Test
    void buttonsToggleModeAndClaimXpOnlyForTheSendersOpenBlockMenu() {
        Host host = new Host(1L);
        host.place(BlockPos.f_121853_, new ItemStack(ModItems.JUMP_CRIT_BLOCK.get()));
        JumpCritBlockEntity block = (JumpCritBlockEntity) host.level.m_7702_(BlockPos.f_121853_);
        block.getInventory().setStackInSlot(0, new ItemStack(Items.DIAMOND_SWORD));
        host.rightClick(BlockPos.f_121853_);
        // Kept so it can be put back after the loop below replaces the player's open menu.
        AbstractContainerMenu menu = host.player.f_36096_;

        // Button 0 is the mode toggle; the block starts in Redstone mode, as the first test
        // renders, so one press turns the redstone requirement off.
        assertTrue(host.press(0));
        assertFalse(block.requiresRedstone());
        host.tick();
        assertTrue(host.render().contains("] Mode: Always on"));
        // A mob worth 7 experience placed beside the block; after 20 ticks in Always on mode the
        // block has stored some XP, and the screen shows that amount.
        LivingEntity mob = host.spawn(new LivingEntity(host.level, 1.0F, MobType.UNDEFINED), 1.5D, 0.0D, 0.5D);
        mob.experienceReward = 7;
        host.tick(20);
        int stored = block.getStoredExperience();
        assertTrue(stored > 0);
        assertTrue(host.render().contains("Stored XP: " + stored));

        // No menu, or a menu without a block entity: the packets change nothing.
        for (AbstractContainerMenu other : new AbstractContainerMenu[]{null, new JumpCritBlockMenu(9, host.player.getInventory())}) {
            host.player.f_36096_ = other;
            ModNetwork.CHANNEL.sendToServer(new ToggleRedstoneModePacket());
            ModNetwork.CHANNEL.sendToServer(new ClaimExperiencePacket());
            // Both packets were sent, yet mode, stored XP and player XP all stay as they were.
            assertFalse(block.requiresRedstone());
            assertEquals(stored, block.getStoredExperience());
            assertEquals(0, host.player.totalExperience);
        }

        host.player.f_36096_ = menu;
        // Button 1 claims the XP: the whole stored amount moves to the player and the block drops
        // to 0.
        assertTrue(host.press(1));
        assertEquals(stored, host.player.totalExperience);
        assertEquals(0, block.getStoredExperience());
        host.tick();
        // Once the block holds no XP and a tick has passed, the claim button no longer presses; a
        // Button returns false only while inactive.
        assertFalse(host.press(1));
        // A second toggle puts the block back to requiring redstone.
        assertTrue(host.press(0));
        assertTrue(block.requiresRedstone());
        host.tick();
        assertTrue(host.render().contains("] Mode: Redstone"));
    }

    @Test
    void tooltipsAddTheGuideCatalystLinesAndModEnchantmentSections() {
        Host host = new Host(1L);
        ItemStack item = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        List<String> plain = host.tooltip(item);
        List<String> full;
        // Screen.shiftDown is static and shared by all tests, so the finally block resets it even
        // if the tooltip call throws.
        Screen.shiftDown = true;
        try {
            full = host.tooltip(item);
        } finally {
            Screen.shiftDown = false;
        }
        // Without Shift the tooltip has 3 lines and with Shift it has 8; the first 2 match, and
        // the third plain line is replaced rather than kept.
        assertEquals(3, plain.size());
        assertEquals(8, full.size());
        assertEquals(plain.subList(0, 2), full.subList(0, 2));
        assertFalse(full.contains(plain.get(2)));

        // From index 2 on, this item's tooltip is exactly CatalystHelper's lines for it.
        List<String> catalyst = host.tooltip(new ItemStack(Items.f_42593_));
        List<String> catalystLines = CatalystHelper.getTooltipLines(Items.f_42593_);
        assertFalse(catalystLines.isEmpty());
        assertEquals(catalystLines, catalyst.subList(2, catalyst.size()));

        List<String> blockBook = host.tooltip(EnchantedBookItem.m_41161_(new EnchantmentInstance(ench("damage_boost"), 3)));
        List<String> weaponBook = host.tooltip(EnchantedBookItem.m_41161_(new EnchantmentInstance(ench("butcher"), 2)));
        // Book tooltips carry the enchantment's own lines from index 4, after a blank line at
        // index 2 and a line at index 3 that differs between a block enchantment and a weapon
        // enchantment.
        assertEquals(ModEnchantments.getTooltipLines(ench("damage_boost"), 3), blockBook.subList(4, blockBook.size()));
        assertEquals(ModEnchantments.getTooltipLines(ench("butcher"), 2), weaponBook.subList(4, weaponBook.size()));
        assertEquals("", blockBook.get(2));
        assertNotEquals(blockBook.get(3), weaponBook.get(3));

        // A vanilla enchantment's book gets no added section and stays at 2 lines.
        assertEquals(2, host.tooltip(EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44980_, 2))).size());
    }
}
