// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    public ItemStack(ItemLike item) { this.item = item.asItem(); }
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == Items.AIR; }
    public boolean is(Item item) { return this.item == item; }

    public Component getHoverName() {
        StringBuilder name = new StringBuilder();
        // Names come from the registry path, so deepslate_iron_ore gives Deepslate Iron Ore,
        // instead of from translations.
        for (String word : BuiltInRegistries.ITEM.getKey(item).getPath().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(word.substring(0, 1).toUpperCase()).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }
}
