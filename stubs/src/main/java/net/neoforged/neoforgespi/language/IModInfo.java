// Stand-in for NeoForge's IModInfo.
package net.neoforged.neoforgespi.language;

@FunctionalInterface
public interface IModInfo {
    String getDisplayName();
}
