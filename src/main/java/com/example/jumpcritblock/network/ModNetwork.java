/*
 * Creates one network channel named main under the mod id and gives message ids to the two packet
 * types. The ids come from the order of the registerMessage calls. Both sides must register in the
 * same order, and putting a new packet between the existing ones changes the ids of those after
 * it.
 */
package com.example.jumpcritblock.network;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.network.packet.ClaimExperiencePacket;
import com.example.jumpcritblock.network.packet.ToggleRedstoneModePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
   private static final String PROTOCOL = "1";
   /**
    * Both sides accept only their own PROTOCOL, so a client and a server of different versions
    * reject each other.
    */
   public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(JumpCritBlockMod.MOD_ID, "main"), () -> PROTOCOL, (version) -> {
      return PROTOCOL.equals(version);
   }, (version) -> {
      return PROTOCOL.equals(version);
   });

   private ModNetwork() {
   }

   public static void register() {
      // id++ gives ToggleRedstoneModePacket id 0 and ClaimExperiencePacket id 1.
      int id = 0;
      CHANNEL.registerMessage(id++, ToggleRedstoneModePacket.class, ToggleRedstoneModePacket::encode, ToggleRedstoneModePacket::decode, ToggleRedstoneModePacket::handle);
      CHANNEL.registerMessage(id++, ClaimExperiencePacket.class, ClaimExperiencePacket::encode, ClaimExperiencePacket::decode, ClaimExperiencePacket::handle);
   }
}
