// Stand-in for Minecraft's Registry: the entries of one kind, by id, in the order they were added.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T get(ResourceLocation id) { return entries.get(id); }
    public Map<ResourceLocation, T> entries() { return entries; }
    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
    /**
     * Re-registering an id overwrites the old entry silently and nothing is frozen, whereas
     * Minecraft's registries reject duplicate or late ids.
     */
    public Holder<T> register(ResourceLocation id, T value) {
        entries.put(id, value);
        return new Holder.Reference<>(ResourceKey.create(key, id), value);
    }
}
