// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The server's level; the client's copy, if set, follows its block changes and update packets. */
public class ServerLevel extends Level {
    public Level client;

    public ServerLevel(long seed) {
        super(false, seed);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags);
        if (changed && client != null) {
            BlockEntity before = client.m_7702_(pos);
            client.m_7731_(pos, state, flags);
            BlockEntity clientCopy = client.m_7702_(pos);
            if (clientCopy != null && clientCopy != before && m_7702_(pos) != null) {
                clientCopy.handleUpdateTag(m_7702_(pos).m_5995_());
            }
        }
        return changed;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        BlockEntity clientCopy = client == null ? null : client.m_7702_(pos);
        if (blockEntity != null && clientCopy != null && blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            clientCopy.onDataPacket(packet);
        }
    }

    /** Sent to the players within 32 blocks; returns how many got it. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(count + " " + particle);
        return (int) m_6907_().stream().filter(player -> player.distanceToSqr(x, y, z) < 32.0D * 32.0D).count();
    }
}
