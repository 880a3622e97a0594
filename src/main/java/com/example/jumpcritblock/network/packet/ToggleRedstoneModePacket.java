package com.example.jumpcritblock.network.packet;

import com.example.jumpcritblock.menu.JumpCritBlockMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the screen's button. Switches the block between redstone mode and always-on mode. It
 * acts on the block entity of the menu the sender has open, and on nothing else.
 */
public class ToggleRedstoneModePacket {
   public static void encode(ToggleRedstoneModePacket packet, FriendlyByteBuf buffer) {
      // The packet carries no data.
   }

   public static ToggleRedstoneModePacket decode(FriendlyByteBuf buffer) {
      return new ToggleRedstoneModePacket();
   }

   public static void handle(ToggleRedstoneModePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      context.enqueueWork(() -> {
         ServerPlayer sender = context.getSender();
         if (sender != null && sender.f_36096_ instanceof JumpCritBlockMenu menu && menu.hasServerBlockEntity()) {
            menu.getServerBlockEntity().toggleRedstoneMode();
         }
      });
      context.setPacketHandled(true);
   }
}
