/*
 * Renders a 176 by 222 container panel for JumpCritBlockMenu: a textured background, a column of
 * stat lines and slot captions read from the menu's getters, and two buttons that only send a
 * packet to the server over ModNetwork.CHANNEL. The screen keeps no stat values of its own. Every
 * label is rebuilt from f_97732_ each time it is drawn, and m_181908_ re-reads the redstone mode
 * and stored experience so the buttons follow the menu's current values.
 */
package com.example.jumpcritblock.client.screen;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.menu.JumpCritBlockMenu;
import com.example.jumpcritblock.network.ModNetwork;
import com.example.jumpcritblock.network.packet.ClaimExperiencePacket;
import com.example.jumpcritblock.network.packet.ToggleRedstoneModePacket;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class JumpCritBlockScreen extends AbstractContainerScreen<JumpCritBlockMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(JumpCritBlockMod.MOD_ID, "textures/gui/jump_crit_block.png");
    private static final int TEXT_COLOR = 0x404040;

    private Button redstoneButton;
    private Button xpButton;

    public JumpCritBlockScreen(JumpCritBlockMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // f_97726_ and f_97727_ are reused as the blit width and height in m_7286_, and f_97731_
        // becomes the y position of f_169604_ in m_280003_, so changing them here moves those
        // drawings too.
        this.f_97726_ = 176;
        this.f_97727_ = 222;
        this.f_97731_ = 131;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The buttons are offset from f_97735_ and f_97736_, the same origin the background blit
        // uses. Both sit at x+89 on the panel, 78 by 20 each, stacked 25 pixels apart at y+76 and
        // y+101.
        int x = this.f_97735_;
        int y = this.f_97736_;
        // The first label comes from getModeText. A click only sends ToggleRedstoneModePacket, and
        // a new label appears once m_181908_ reads a changed requiresRedstone from the menu.
        redstoneButton = this.m_142416_(Button.m_253074_(this.getModeText(), button -> ModNetwork.CHANNEL.sendToServer(new ToggleRedstoneModePacket()))
            .m_252987_(x + 89, y + 76, 78, 20)
            .m_253136_());
        // Sends ClaimExperiencePacket with no arguments. The screen never changes stored
        // experience itself, and m_181908_ sets this button's f_93623_ to false while stored
        // experience is not above 0.
        xpButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.jumpcritblock.claim_xp"), button -> ModNetwork.CHANNEL.sendToServer(new ClaimExperiencePacket()))
            .m_252987_(x + 89, y + 101, 78, 20)
            .m_253136_());
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Draws TEXTURE at the panel corner from source offset 0,0 at a size of f_97726_ by
        // f_97727_, so the texture region must match those sizes.
        guiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: m_280273_ runs before the superclass pass and m_280072_ runs after it
        // with the mouse position, so what each draws lands below and above the superclass output
        // respectively.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are small panel-local values with no f_97735_/f_97736_ offset. The left
        // column steps down 16 pixels per stat line from y 20 to 100, and the right column at x
        // 112 holds the slot captions and stored XP.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, TEXT_COLOR, false);

        // Ticks to seconds
        float attackCooldownSeconds = this.f_97732_.getPreviewAttackCooldownTicks() / 20.0F;
        // Uses the flat variant only when getFlatDamageBonus is above zero, so a bonus of 0 or
        // less shows the percentage alone. With a flat bonus of 2.5, the second argument is "2.5"
        // from formatDecimal.
        Component damageText = this.f_97732_.getFlatDamageBonus() > 0.0F
            ? Component.m_237110_("gui.jumpcritblock.damage.flat", this.f_97732_.getDamageBonusPercent(), formatDecimal(this.f_97732_.getFlatDamageBonus()))
            : Component.m_237110_("gui.jumpcritblock.damage", this.f_97732_.getDamageBonusPercent());

        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.state", this.getStateText()), 8, 20, TEXT_COLOR, false);
        guiGraphics.m_280614_(this.f_96547_, damageText, 8, 36, TEXT_COLOR, false);
        // A preview cooldown of 30 ticks becomes 1.5 seconds and is shown as "1.50".
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.rate", formatSeconds(attackCooldownSeconds)), 8, 52, TEXT_COLOR, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.xp_bonus", this.f_97732_.getXpBonusPercent()), 8, 68, TEXT_COLOR, false);
        // getAreaSize fills both format arguments, so the two numbers in this line always match.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.range", this.f_97732_.getAreaSize(), this.f_97732_.getAreaSize()), 8, 84, TEXT_COLOR, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.crit", this.f_97732_.getCritChancePercent()), 8, 100, TEXT_COLOR, false);

        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.jumpcritblock.main_weapon"), 112, 8, TEXT_COLOR, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.jumpcritblock.extra_item"), 112, 38, TEXT_COLOR, false);
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.jumpcritblock.stored_xp", this.f_97732_.getStoredExperience()), 112, 64, TEXT_COLOR, false);

        // f_169604_ is drawn at y f_97731_, which the constructor sets to 131.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, TEXT_COLOR, false);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        redstoneButton.m_93666_(this.getModeText());
        // The button is enabled only while stored experience is above 0, so a negative value also
        // disables it.
        xpButton.f_93623_ = this.f_97732_.getStoredExperience() > 0;
    }

    private Component getModeText() {
        return this.f_97732_.requiresRedstone()
            ? Component.m_237115_("gui.jumpcritblock.mode.redstone")
            : Component.m_237115_("gui.jumpcritblock.mode.always_on");
    }

    private Component getStateText() {
        // Stopped is tested first, so a menu that reports both maintenance-stopped and active
        // shows the stopped text. If neither flag is set, the line shows idle.
        if (this.f_97732_.isMaintenanceStopped()) {
            return Component.m_237115_("gui.jumpcritblock.state.stopped");
        }
        if (this.f_97732_.isActive()) {
            return Component.m_237115_("gui.jumpcritblock.state.active");
        }
        return Component.m_237115_("gui.jumpcritblock.state.idle");
    }

    /**
     * Locale.ROOT keeps a period as the decimal separator in every client locale, so 1.5 always
     * prints as "1.50".
     */
    private static String formatSeconds(float seconds) {
        return String.format(Locale.ROOT, "%.2f", seconds);
    }

    /**
     * One decimal place with the same locale rule, so 2.5 prints as "2.5".
     */
    private static String formatDecimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
