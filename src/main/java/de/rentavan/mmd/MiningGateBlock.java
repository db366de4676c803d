package de.rentavan.mmd;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The gate on every arrival platform. A right-click leaves the Mining Dimension, or enters it from anywhere else. */
public final class MiningGateBlock extends Block {
	public MiningGateBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hitResult) {
		// Only the server moves players; the client just answers the click.
		if (player instanceof ServerPlayer serverPlayer) {
			if (level.dimension().equals(RentavanMiningDimension.MINING_LEVEL)) {
				MiningWorldManager.leaveMiningDimension(serverPlayer);
			} else {
				MiningWorldManager.enterMiningDimension(serverPlayer);
			}
		}
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
