// Stand-in for Minecraft's DeltaTracker: the stand-in client draws no frames in between.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
