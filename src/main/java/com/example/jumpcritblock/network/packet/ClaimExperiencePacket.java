package com.example.jumpcritblock.network.packet;

import com.example.jumpcritblock.menu.JumpCritBlockMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the screen's button. Moves the block's stored XP to the player who pressed the button.
 * It acts on the block entity of the menu the sender has open, and on nothing else.
 */
public class ClaimExperiencePacket {
   public static void encode(ClaimExperiencePacket packet, FriendlyByteBuf buffer) {
      // The packet carries no data.
   }

   public static ClaimExperiencePacket decode(FriendlyByteBuf buffer) {
      return new ClaimExperiencePacket();
   }

   public static void handle(ClaimExperiencePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      context.enqueueWork(() -> {
         ServerPlayer sender = context.getSender();
         if (sender != null && sender.f_36096_ instanceof JumpCritBlockMenu menu && menu.hasServerBlockEntity()) {
            menu.getServerBlockEntity().redeemStoredExperience(sender);
         }
      });
      context.setPacketHandled(true);
   }
}
