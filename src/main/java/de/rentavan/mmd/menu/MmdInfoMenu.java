/*
 * Menu with no item slots that syncs a single integer, the reset epoch, to the client through a
 * data slot. The center and border getters derive the mining region from that value. The
 * two-argument constructor starts from a zeroed local store that slot syncing overwrites.
 */
package de.rentavan.mmd.menu;

import de.rentavan.mmd.MiningRegionMath;
import de.rentavan.mmd.MmdRegistries;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public final class MmdInfoMenu extends AbstractContainerMenu {
    private static final int DATA_COUNT = 1;
    private final ContainerData data;

    public MmdInfoMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainerData(DATA_COUNT));
    }

    public MmdInfoMenu(int containerId, Inventory playerInventory, ContainerData data) {
        super(MmdRegistries.INFO_MENU.get(), containerId);
        // Rejects a data source with fewer than one entry, so data.get(0) in resetEpoch stays in
        // range.
        checkContainerDataCount(data, DATA_COUNT);
        this.data = data;
        // Registers the value as a tracked slot, so its changes are sent to the open menu.
        addDataSlots(data);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots, shift-clicking has nothing to move.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public int resetEpoch() {
        return data.get(0);
    }

    /**
     * Recomputed on each call, so it follows any synced epoch change.
     */
    public int centerX() {
        return MiningRegionMath.centerX(resetEpoch());
    }

    public int centerZ() {
        return MiningRegionMath.centerZ(resetEpoch());
    }

    public int borderDiameter() {
        return MiningRegionMath.BORDER_DIAMETER;
    }
}
