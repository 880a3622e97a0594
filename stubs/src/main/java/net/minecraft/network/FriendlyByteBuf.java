// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        written.write(value);
        return this;
    }

    public byte readByte() {
        byte[] bytes = written.toByteArray();
        if (readerIndex >= bytes.length) {
            throw new IndexOutOfBoundsException("No more bytes to read");
        }
        return bytes[readerIndex++];
    }
}
