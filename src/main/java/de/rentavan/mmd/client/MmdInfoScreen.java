/*
 * A container screen for MmdInfoMenu that shows the menu's reset number, region and border, then
 * lets the player browse detected ore blocks grouped by mod. init rebuilds the groups from
 * OreCatalog and clamps the selection. The five buttons move groupIndex and orePage. renderLabels
 * draws up to twelve ores of the current page in two columns of six, each with its height hint
 * from OreDepthProfiles. groupIndex and orePage must stay valid indices, because renderLabels
 * reads them directly.
 */
package de.rentavan.mmd.client;

import de.rentavan.mmd.menu.MmdInfoMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class MmdInfoScreen extends AbstractContainerScreen<MmdInfoMenu> {
    /**
     * The layout loop places six rows per column, so twelve fills exactly two columns.
     */
    private static final int MAX_ORES_PER_PAGE = 12;

    /**
     * Empty until init runs, so the page count and labels treat it as "no ores".
     */
    private List<OreCatalog.OreGroup> groups = List.of();
    private int groupIndex;
    private int orePage;

    public MmdInfoScreen(MmdInfoMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 300;
        this.imageHeight = 220;
        this.titleLabelX = 10;
        this.titleLabelY = 8;
        // Pushing the inventory label far below the panel keeps it out of view, because this
        // screen shows no player inventory.
        this.inventoryLabelY = 10000;
    }

    @Override
    protected void init() {
        super.init();
        groups = OreCatalog.buildGroups();
        // init can run again with a shorter group list. This keeps groupIndex a valid index, or 0
        // when the list is empty.
        if (groupIndex >= groups.size()) {
            groupIndex = Math.max(0, groups.size() - 1);
        }
        clampOrePage();

        // The button row starts 27 px above the panel's bottom edge, below the separator drawn at
        // y+180.
        int buttonY = topPos + imageHeight - 27;
        addRenderableWidget(Button.builder(Component.literal("< Mod"), button -> previousGroup())
                .bounds(leftPos + 10, buttonY, 48, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Mod >"), button -> nextGroup())
                .bounds(leftPos + 62, buttonY, 48, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("< Page"), button -> previousOrePage())
                .bounds(leftPos + 116, buttonY, 48, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Page >"), button -> nextOrePage())
                .bounds(leftPos + 168, buttonY, 48, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Close"), button -> onClose())
                .bounds(leftPos + imageWidth - 66, buttonY, 56, 20)
                .build());
    }

    private void previousGroup() {
        if (groups.isEmpty()) {
            return;
        }
        // Adding the size before the modulo keeps the result non-negative: with 5 groups at index
        // 0, (0 - 1 + 5) % 5 = 4 wraps to the last mod. The page resets because the old page may
        // not exist in the new group.
        groupIndex = (groupIndex - 1 + groups.size()) % groups.size();
        orePage = 0;
    }

    private void nextGroup() {
        if (groups.isEmpty()) {
            return;
        }
        groupIndex = (groupIndex + 1) % groups.size();
        orePage = 0;
    }

    private void previousOrePage() {
        int pages = currentOrePageCount();
        // With a single page there is nothing to flip.
        if (pages <= 1) {
            return;
        }
        orePage = (orePage - 1 + pages) % pages;
    }

    private void nextOrePage() {
        int pages = currentOrePageCount();
        if (pages <= 1) {
            return;
        }
        orePage = (orePage + 1) % pages;
    }

    private int currentOrePageCount() {
        if (groups.isEmpty()) {
            return 1;
        }
        int count = groups.get(groupIndex).ores().size();
        // Ceiling division: 13 ores give (13 + 11) / 12 = 2 pages. An empty group still reports
        // one page, so the header reads "Page 1/1" and clamping stays in range.
        return Math.max(1, (count + MAX_ORES_PER_PAGE - 1) / MAX_ORES_PER_PAGE);
    }

    private void clampOrePage() {
        // Bounds orePage to 0 through pageCount - 1.
        orePage = Math.max(0, Math.min(orePage, currentOrePageCount() - 1));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The parent render draws the background first; the tooltip comes after so it stays on top.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;
        // Draws the panel, a gold top edge, a darker bottom edge, and two separators: one above
        // the ore list and one above the footer note.
        graphics.fill(x, y, x + imageWidth, y + imageHeight, 0xE8111116);
        graphics.fill(x + 1, y + 1, x + imageWidth - 1, y + 2, 0xFFB89743);
        graphics.fill(x + 1, y + imageHeight - 2, x + imageWidth - 1, y + imageHeight - 1, 0xFF4D442C);
        graphics.fill(x + 8, y + 51, x + imageWidth - 8, y + 52, 0xFF3A3A40);
        graphics.fill(x + 8, y + 180, x + imageWidth - 8, y + 181, 0xFF3A3A40);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, Component.literal("Rentavan Mining Dimension"), 10, 8, 0xFFE2C35A, false);
        graphics.drawString(font, Component.literal("Reset #" + menu.resetEpoch()), 10, 23, 0xFFD0D0D0, false);
        graphics.drawString(font, Component.literal("Active region: X " + menu.centerX()
                + " / Z " + menu.centerZ() + "  |  Border " + menu.borderDiameter()), 10, 34, 0xFF9FA2A8, false);
        graphics.drawString(font, Component.literal("Always Day  •  Clear Weather  •  Global Mining World"),
                10, 43, 0xFF8FCB8F, false);

        if (groups.isEmpty()) {
            graphics.drawString(font, Component.literal("No ore blocks detected."), 10, 65, 0xFFF0A0A0, false);
            return;
        }

        // Clamping just before indexing keeps start inside the current group's ore list.
        clampOrePage();
        OreCatalog.OreGroup group = groups.get(groupIndex);
        int pageCount = currentOrePageCount();
        graphics.drawString(font, Component.literal(group.modName()
                + "  (Mod " + (groupIndex + 1) + "/" + groups.size()
                + ", Page " + (orePage + 1) + "/" + pageCount + ")"), 10, 59, 0xFFFFFFFF, false);

        int start = orePage * MAX_ORES_PER_PAGE;
        int end = Math.min(start + MAX_ORES_PER_PAGE, group.ores().size());
        for (int index = start; index < end; index++) {
            OreCatalog.OreEntry ore = group.ores().get(index);
            int localIndex = index - start;
            // Local indices 0 to 5 fill the first column and 6 to 11 the second, with columns 142
            // px apart and rows 17 px apart. For example, local index 8 lands at column 1, row 2,
            // position (152, 107).
            int column = localIndex / 6;
            int row = localIndex % 6;
            int x = 10 + column * 142;
            int y = 73 + row * 17;
            graphics.renderItem(ore.icon(), x, y - 4);
            // Both text lines start 20 px after the icon and are cut to 108 px, ending at 128 px,
            // before the next column at 142 px.
            String text = font.plainSubstrByWidth(ore.name(), 108);
            graphics.drawString(font, text, x + 20, y - 2, 0xFFE6E6E6, false);
            String height = OreDepthProfiles.heightHint(ore.id());
            graphics.drawString(font, font.plainSubstrByWidth(height, 108), x + 20, y + 7, 0xFF8F949C, false);
        }

        graphics.drawString(font, Component.literal("Detected from installed mods; their own Overworld worldgen stays authoritative."),
                10, 185, 0xFF858991, false);
    }
}
