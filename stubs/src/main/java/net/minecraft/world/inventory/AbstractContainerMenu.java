// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count);
        }
    }

    public MenuType<?> getType() { return menuType; }

    protected void addDataSlots(ContainerData data) {
        for (int index = 0; index < data.getCount(); index++) {
            dataSlots.add(new DataSlot(data, index));
        }
    }

    public void setData(int id, int value) { dataSlots.get(id).data().set(dataSlots.get(id).index(), value); }

    /** What the game's data packets carry. */
    public void sendAllDataTo(AbstractContainerMenu clientMenu) {
        for (int id = 0; id < dataSlots.size(); id++) {
            // Full ints are copied here, while the game's data packet sends each value as a short,
            // so values outside the short range arrive wrapped.
            clientMenu.setData(id, dataSlots.get(id).data().get(dataSlots.get(id).index()));
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    private record DataSlot(ContainerData data, int index) {}
}
