package fr.lorrelin.sgccontrol;

import fr.lorrelin.sgccontrol.network.NetworkHandler;
import fr.lorrelin.sgccontrol.network.OpenConsolePacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * An invisible, click-only block sitting directly above the SGC terminal base block.
 * Interacting with it opens the console of the terminal below, and removing it
 * breaks that terminal too.
 */
public final class SgcTerminalUpperBlock extends Block {

    // Hit shape for the upper part of the console, inset on X/Z, in 0-16 local-block units.
    private static final VoxelShape UPPER_HITBOX = m_49796_(1, 0, 3, 15, 12, 14);

    public SgcTerminalUpperBlock(BlockBehaviour.Properties p) {
        super(p);
    }

    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.INVISIBLE; }
    @Override public VoxelShape m_5940_(BlockState s, BlockGetter w, BlockPos p, CollisionContext c) { return UPPER_HITBOX; }
    // Empty collision: this block is click-only, never solid.
    @Override public VoxelShape m_5939_(BlockState s, BlockGetter w, BlockPos p, CollisionContext c) { return Shapes.m_83040_(); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Routes to the console of the terminal base block directly below.
        BlockPos base = pos.m_7495_();
        // A missing or different block below means an orphaned upper half; PASS lets the click
        // fall through to other handling instead of opening a console.
        if (!level.m_8055_(base).m_60713_(SGCControlAddon.SGC_TERMINAL.get())) {
            return InteractionResult.PASS;
        }
        // Only a ServerPlayer is sent the console packet; on the other side this method just
        // reports its result.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            NetworkHandler.sendTo(sp, new OpenConsolePacket(base));
        }
        return InteractionResult.m_19078_(level.f_46443_); // let client swing
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState,
                         boolean moved) {
        // When this half is replaced by a different block, break the terminal base below too.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_
                && level.m_8055_(pos.m_7495_()).m_60713_(SGCControlAddon.SGC_TERMINAL.get())) {
            level.m_46961_(pos.m_7495_(), true);
        }
        // Default removal handling runs after the base has already been broken.
        super.m_6810_(state, level, pos, newState, moved);
    }
}
