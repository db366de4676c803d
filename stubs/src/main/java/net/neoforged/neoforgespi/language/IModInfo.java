// Stand-in for NeoForge's IModInfo: what a mods.toml says of a mod.
package net.neoforged.neoforgespi.language;

@FunctionalInterface
public interface IModInfo {
    String getDisplayName();
}
