/*
 * Generates a getter for StructureManager's level field, so other code can see which level a
 * manager serves.
 */
package de.rentavan.mmd.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureManager.class)
public interface StructureManagerAccessor {
    @Accessor("level")
    LevelAccessor mmd$getLevel();
}
