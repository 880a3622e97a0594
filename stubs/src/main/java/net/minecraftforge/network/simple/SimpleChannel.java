// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Messages cross in memory: encoded with their index byte, decoded and handled on the server side. */
public class SimpleChannel {
    /** The server's player at the other end of this client's connection; the host sets it. */
    public static ServerPlayer connectedPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(type, message);
        byIndex.put(index, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(sent.index());
        sent.encoder().accept(message, buffer);
        receive(byIndex.get((int) buffer.readByte()), buffer);
    }

    private static <M> void receive(Message<M> message, FriendlyByteBuf buffer) {
        M decoded = message.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connectedPlayer);
        message.handler().accept(decoded, () -> context);
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
