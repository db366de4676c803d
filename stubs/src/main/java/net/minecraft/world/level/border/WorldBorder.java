// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;
    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    /**
     * Unlike Minecraft, neither setter notifies listeners.
     */
    public void setCenter(double x, double z) { centerX = x; centerZ = z; }
    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
}
