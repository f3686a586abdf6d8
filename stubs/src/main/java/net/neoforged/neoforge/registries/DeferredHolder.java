// Stand-in for NeoForge's DeferredHolder: a registry entry that exists once its register is bound.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    /**
     * Set only by the DeferredRegister that made it, while NeoForge's holder looks its key up in
     * the registry.
     */
    T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present: " + key.location());
        return value;
    }
    @Override public R value() { return get(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    public ResourceKey<R> getKey() { return key; }
    public ResourceLocation getId() { return key.location(); }
    public boolean isBound() { return value != null; }
}
