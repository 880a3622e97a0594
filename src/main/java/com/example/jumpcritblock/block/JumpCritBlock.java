/*
 * A block with a boolean ACTIVE state property, which starts false, that hands its work to
 * JumpCritBlockEntity. A ticker that exists only where level.f_46443_ is false calls serverTick,
 * and using the block opens a JumpCritBlockMenu built from the entity and its menu data. Neighbour
 * updates call refreshActiveState, and replacement by a different block calls dropContents.
 * Placing copies enchantments from the item stack into the entity, and the drop list copies them
 * back onto a fresh item. While ACTIVE is true and the config allows it, m_214162_ spawns two
 * rotating particle patterns sized by the entity's area.
 */
package com.example.jumpcritblock.block;

import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.config.ModConfig;
import com.example.jumpcritblock.menu.JumpCritBlockMenu;
import com.example.jumpcritblock.registry.ModBlockEntities;
import com.example.jumpcritblock.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class JumpCritBlock extends BaseEntityBlock implements EntityBlock {
    public static final BooleanProperty ACTIVE = BlockStateProperties.f_61443_;

    /**
     * Three stacked boxes: a base from 0 to 4 high spanning 1 to 15 on X and Z, a middle from 4 to
     * 12 inset to 2 to 14, and a top from 12 to 16 back at 1 to 15. This leaves the middle
     * indented on every side.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 4.0D, 15.0D),
            Block.m_49796_(2.0D, 4.0D, 2.0D, 14.0D, 12.0D, 14.0D),
            Block.m_49796_(1.0D, 12.0D, 1.0D, 15.0D, 16.0D, 15.0D)
    );

    public JumpCritBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting ACTIVE on the default state only works because m_7926_ declares the property.
        m_49959_(f_49792_.m_61090_().m_61124_(ACTIVE, Boolean.FALSE));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new JumpCritBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No ticker is returned when f_46443_ is true, so serverTick only runs on the same side
        // where m_6227_ opens menus.
        if (level.f_46443_) {
            return null;
        }
        // The registered JUMP_CRIT_BLOCK_ENTITY type is passed in along with the requested type,
        // which ties the ticker to that entity type and lets the lambda cast to
        // JumpCritBlockEntity.
        return m_152132_(blockEntityType, ModBlockEntities.JUMP_CRIT_BLOCK_ENTITY.get(), (tickLevel, pos, tickState, blockEntity) ->
                JumpCritBlockEntity.serverTick(tickLevel, pos, tickState, (JumpCritBlockEntity) blockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The provider is looked up through the state, and through m_7246_ it is null when no
        // JumpCritBlockEntity is at pos; in that case nothing opens.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            MenuProvider menuProvider = state.m_60750_(level, pos);
            if (menuProvider != null) {
                serverPlayer.m_5893_(menuProvider);
            }
        }
        // The result depends only on f_46443_, so a click returns the same result whether or not a
        // menu was opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    @SuppressWarnings("deprecation")
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
            // The menu factory captures the entity found now, takes the title from its m_5446_,
            // and passes in getMenuData() as the menu's data.
            return new SimpleMenuProvider(
                    (containerId, inventory, player) -> new JumpCritBlockMenu(containerId, inventory, jumpCritBlockEntity, jumpCritBlockEntity.getMenuData()),
                    jumpCritBlockEntity.m_5446_()
            );
        }
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
            jumpCritBlockEntity.refreshActiveState();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The block types are compared, so a state change within this block, such as ACTIVE
        // flipping, keeps the contents. Only replacement by a different block drops them, and the
        // entity is read before super is called.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
                jumpCritBlockEntity.dropContents();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
            // This pairs with applyEnchantmentsToDrop in m_49635_, so the enchantments go from
            // item to block and back to item.
            jumpCritBlockEntity.applyBlockEnchantments(stack);
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(ACTIVE) || !ModConfig.particlesEnabled()) {
            return;
        }

        double centerX = pos.m_123341_() + 0.5D;
        double centerY = pos.m_123342_() + 0.82D;
        double centerZ = pos.m_123343_() + 0.5D;
        // This is the fallback radius input when no JumpCritBlockEntity is present.
        int areaSize = 4;
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
            areaSize = jumpCritBlockEntity.getAreaSize();
        }
        // The outer ring follows the edge of the working area
        double ringRadius = Math.max(1.4D, ((areaSize - 1) / 2.0D) + 0.9D);

        for (int index = 0; index < 4; index++) {
            // With the index added again below, the effective angle is 0.2·time + 2·index radians.
            // The four points therefore sit 2 rad apart at radius 0.55, rising 0.04 each from 0.82
            // above the block base, with a second particle 0.18 lower.
            double angle = (level.m_46467_() + index * 5L) * 0.2D;
            double radius = 0.55D;
            double particleX = centerX + Math.cos(angle + index) * radius;
            double particleZ = centerZ + Math.sin(angle + index) * radius;
            level.m_7106_(ParticleTypes.f_123810_, particleX, centerY + index * 0.04D, particleZ, 0.0D, 0.01D, 0.0D);
            level.m_7106_(ParticleTypes.f_123797_, particleX, centerY - 0.18D, particleZ, 0.0D, 0.015D, 0.0D);
        }

        for (int index = 0; index < 18; index++) {
            // The angle works out to 0.15·time + index, so the 18 points are 1 rad apart and wrap
            // the ring almost three times (18 / 2π ≈ 2.86), all turning 0.15 rad per game-time
            // tick.
            double angle = (level.m_46467_() * 3L + index * 20L) * 0.05D;
            double particleX = centerX + Math.cos(angle) * ringRadius;
            double particleZ = centerZ + Math.sin(angle) * ringRadius;
            level.m_7106_(ParticleTypes.f_123748_, particleX, pos.m_123342_() + 0.15D, particleZ, 0.0D, 0.01D, 0.0D);
            level.m_7106_(ParticleTypes.f_123809_, particleX, pos.m_123342_() + 0.05D, particleZ, 0.0D, 0.02D, 0.0D);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        ItemStack drop = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        // If the loot builder has no block entity, the drop is a plain item with nothing copied
        // onto it. Stored contents are not part of this list; m_6810_ handles them.
        BlockEntity blockEntity = builder.m_287159_(LootContextParams.f_81462_);
        if (blockEntity instanceof JumpCritBlockEntity jumpCritBlockEntity) {
            jumpCritBlockEntity.applyEnchantmentsToDrop(drop);
        }
        return List.of(drop);
    }
}
