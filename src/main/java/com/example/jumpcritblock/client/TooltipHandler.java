/*
 * Client-side tooltip additions driven by ItemTooltipEvent. For the block's own item it appends a
 * guide, which is full or a one-line hint depending on Screen.m_96638_. For items CatalystHelper
 * accepts it appends catalyst lines. For each enchantment on the stack that ModEnchantments
 * classes as block-damager or weapon-slot, it appends a blank line, a gold header and dark-gray
 * lines from getTooltipLines. The three checks are independent, so one stack can receive several
 * sections, and all text is added as literal components.
 */
package com.example.jumpcritblock.client;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.registry.ModEnchantments;
import com.example.jumpcritblock.registry.ModItems;
import com.example.jumpcritblock.util.CatalystHelper;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = JumpCritBlockMod.MOD_ID, value = Dist.CLIENT)
public final class TooltipHandler {
    /**
     * Only the static handler is used, so instances are never created.
     */
    private TooltipHandler() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        var stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();

        if (stack.m_150930_(ModItems.JUMP_CRIT_BLOCK.get())) {
            addBlockGuide(tooltip);
        }

        // This is a separate if rather than an else, so an item that is both the block and a
        // catalyst gets both sections.
        if (CatalystHelper.isValidCatalyst(stack.m_41720_())) {
            addCatalystInfo(tooltip, stack);
        }

        // Each enchantment's Integer value is passed with it to getTooltipLines. A stack with no
        // enchantments yields an empty map and adds nothing here.
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey();
            if (!ModEnchantments.isBlockDamagerEnchantment(enchantment) && !ModEnchantments.isWeaponSlotEnchantment(enchantment)) {
                continue;
            }

            // The blank line and header repeat for each qualifying enchantment, so two qualifying
            // enchantments give two separate sections.
            tooltip.add(Component.m_237119_());
            // When an enchantment passes both checks, the block-damager test decides the header,
            // so it gets the first header text.
            tooltip.add(Component.m_237113_(ModEnchantments.isBlockDamagerEnchantment(enchantment)
                            ? "\u0427\u0430\u0440\u044b Block Damager"
                            : "\u0427\u0430\u0440\u044b \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430")
                    .m_130940_(ChatFormatting.GOLD));
            for (String line : ModEnchantments.getTooltipLines(enchantment, entry.getValue())) {
                tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
    }

    private static void addBlockGuide(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("\u0410\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0431\u043b\u043e\u043a \u0434\u043b\u044f \u0444\u0430\u0440\u043c\u0430 \u043c\u043e\u0431\u043e\u0432.").m_130940_(ChatFormatting.GRAY));

        // When this returns true, six detail lines are added; otherwise only a single hint line
        // follows the summary.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_("\u0412 \u043e\u0441\u043d\u043e\u0432\u043d\u043e\u0439 \u0441\u043b\u043e\u0442 \u043c\u043e\u0436\u043d\u043e \u043f\u043e\u043b\u043e\u0436\u0438\u0442\u044c \u043b\u044e\u0431\u043e\u0439 \u043e\u0434\u0438\u043d\u043e\u0447\u043d\u044b\u0439 \u043f\u0440\u0435\u0434\u043c\u0435\u0442.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("\u0414\u043e\u043f. \u0441\u043b\u043e\u0442 \u043f\u0440\u0438\u043d\u0438\u043c\u0430\u0435\u0442 \u043a\u0430\u0442\u0430\u043b\u0438\u0437\u0430\u0442\u043e\u0440\u044b \u0441 \u043e\u0441\u043e\u0431\u044b\u043c\u0438 \u044d\u0444\u0444\u0435\u043a\u0442\u0430\u043c\u0438.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("\u0421\u0430\u043c \u0431\u043b\u043e\u043a \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0435\u0442 56 \u0447\u0430\u0440 \u043c\u0430\u0448\u0438\u043d\u044b.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("\u0412\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u043d\u044b\u0439 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0435\u0442 24 \u0447\u0430\u0440\u0430 \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("\u041d\u0430\u043a\u043e\u043f\u043b\u0435\u043d\u043d\u044b\u0439 XP \u043c\u043e\u0436\u043d\u043e \u0437\u0430\u0431\u0440\u0430\u0442\u044c \u0438\u043b\u0438 \u0442\u0440\u0430\u0442\u0438\u0442\u044c \u043d\u0430 \u0430\u0432\u0442\u043e-\u043f\u043e\u0447\u0438\u043d\u043a\u0443.").m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("\u041b\u0443\u0442 \u0437\u0430\u0442\u044f\u0433\u0438\u0432\u0430\u0435\u0442\u0441\u044f \u0432 \u0431\u043b\u043e\u043a \u0438 \u0443\u0445\u043e\u0434\u0438\u0442 \u0432 \u0431\u043b\u0438\u0436\u0430\u0439\u0448\u0438\u0435 \u0432\u043e\u0440\u043e\u043d\u043a\u0438.").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.m_237113_("\u0417\u0430\u0436\u043c\u0438 Shift \u0434\u043b\u044f \u043f\u043e\u043b\u043d\u043e\u0439 \u0441\u043f\u0440\u0430\u0432\u043a\u0438.").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    private static void addCatalystInfo(List<Component> tooltip, ItemStack stack) {
        // Lines are looked up by the item, so stacks of the same item share the same text whatever
        // their count or data.
        List<String> lines = CatalystHelper.getTooltipLines(stack.m_41720_());
        // A valid catalyst with no lines gets no header at all, which avoids a gold title with
        // nothing under it.
        if (lines.isEmpty()) {
            return;
        }

        tooltip.add(Component.m_237113_("\u041a\u0430\u0442\u0430\u043b\u0438\u0437\u0430\u0442\u043e\u0440 Block Damager").m_130940_(ChatFormatting.GOLD));
        for (String line : lines) {
            tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
