// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /**
     * A zero offset still gives a new position in this stub, while Minecraft returns the same
     * instance when all three deltas are zero.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction) {
        return m_7918_(direction.dx, direction.dy, direction.dz);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public double m_123331_(BlockPos other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Every position of the box, as one mutable position moved along. */
    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        int minX = Math.min(first.x, second.x);
        int minY = Math.min(first.y, second.y);
        int minZ = Math.min(first.z, second.z);
        int sizeX = Math.abs(first.x - second.x) + 1;
        int sizeY = Math.abs(first.y - second.y) + 1;
        int total = sizeX * sizeY * (Math.abs(first.z - second.z) + 1);
        return () -> new Iterator<>() {
            private final Mutable cursor = new Mutable();
            private int index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public BlockPos next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                cursor.x = minX + index % sizeX;
                cursor.y = minY + index / sizeX % sizeY;
                cursor.z = minZ + index / (sizeX * sizeY);
                index++;
                return cursor;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && x == pos.x && y == pos.y && z == pos.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints as (x, y, z) in this stub, unlike Minecraft, which prints through Guava's
        // toStringHelper as BlockPos{x=1, y=2, z=3}.
        return "(" + x + ", " + y + ", " + z + ")";
    }

    private static final class Mutable extends BlockPos {
        Mutable() {
            super(0, 0, 0);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
