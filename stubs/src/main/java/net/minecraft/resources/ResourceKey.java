// Stand-in for Minecraft's ResourceKey, interned so that == compares keys.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return intern(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return intern(ResourceLocation.withDefaultNamespace("root"), location);
    }

    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
        ResourceKey<T> key = new ResourceKey<>(registry, location);
        return (ResourceKey<T>) VALUES.computeIfAbsent(key, ignored -> key);
    }
}
