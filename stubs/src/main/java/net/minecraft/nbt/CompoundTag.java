// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, Tag.copyOf(value)));
        return copy;
    }

    public Tag m_128365_(String key, Tag tag) {
        Object previous = values.put(key, tag);
        return previous instanceof Tag previousTag ? previousTag : null;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putShort(String key, short value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        if (value == null) {
            return false;
        }
        byte id = Tag.idOf(value);
        return id == type || type == 99 && value instanceof Number;
    }

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType) ? list : new ListTag();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public String getString(String key) {
        return values.get(key) instanceof String text ? text : "";
    }

    public void remove(String key) {
        values.remove(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the Java map form, such as {key=1}, not Minecraft's SNBT text, such as {key:1b}.
        return values.toString();
    }
}
