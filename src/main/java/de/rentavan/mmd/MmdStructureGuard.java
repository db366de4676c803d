package de.rentavan.mmd;

import de.rentavan.mmd.mixin.StructureManagerAccessor;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;

/** Runtime helpers shared by purpose-built mixins. */
public final class MmdStructureGuard {
	private MmdStructureGuard() {
	}

	/** True when the given StructureManager operates for the Mining Dimension. */
	public static boolean isMiningDimension(StructureManager structureManager) {
		// Reads the level through an accessor mixin on StructureManager.
		LevelAccessor level = ((StructureManagerAccessor) structureManager).mmd$getLevel();
		return isMiningDimension(level);
	}

	/** Verifies that a level accessor is backed by our custom server level. */
	public static boolean isMiningDimension(LevelAccessor level) {
		// Accessors that are not ServerLevelAccessor count as not being the Mining Dimension.
		if (level instanceof ServerLevelAccessor serverLevelAccessor) {
			return serverLevelAccessor.getLevel().dimension().equals(RentavanMiningDimension.MINING_LEVEL);
		}
		return false;
	}
}
