/*
 * Hooks the start of StructureManager.shouldGenerateStructures. If MmdStructureGuard says the
 * manager belongs to the mining dimension, the method returns false without running its own body;
 * otherwise the normal logic runs unchanged.
 */
package de.rentavan.mmd.mixin;

import de.rentavan.mmd.MmdStructureGuard;

import net.minecraft.world.level.StructureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StructureManager.class)
public abstract class StructureManagerMixin {
    @Inject(method = "shouldGenerateStructures", at = @At("HEAD"), cancellable = true)
    private void mmd$disableStructurePlacement(CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object lets this mixin instance be passed as the StructureManager it is
        // merged into.
        if (MmdStructureGuard.isMiningDimension((StructureManager) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
