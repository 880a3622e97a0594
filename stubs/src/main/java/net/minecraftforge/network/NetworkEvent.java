// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in handles packets on the thread that ticks the world, so the work runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Every packet here reaches its one handler, so whether it was handled is not kept. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
