// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.nbt;

/** A compound or list tag; numbers and strings are held as plain Java values inside them. */
public interface Tag {
    byte getId();

    Tag copy();

    /** The type id of a stored value: 1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound. */
    static byte idOf(Object value) {
        if (value instanceof Tag tag) {
            return tag.getId();
        }
        return value instanceof Byte ? 1 : value instanceof Short ? (byte) 2 : value instanceof Integer ? (byte) 3 : (byte) 8;
    }

    static Object copyOf(Object value) {
        return value instanceof Tag tag ? tag.copy() : value;
    }
}
