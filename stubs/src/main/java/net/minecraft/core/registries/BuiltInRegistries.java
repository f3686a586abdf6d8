// Stand-in for Minecraft's BuiltInRegistries: one Registry object per registry key, made on first use.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();

    public static final Registry<SoundEvent> SOUND_EVENT = get(Registries.SOUND_EVENT);
    public static final Registry<Block> BLOCK = get(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = get(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = get(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = get(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = get(Registries.CREATIVE_MODE_TAB);

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Any key gets a new, empty registry on first lookup in this stub; Minecraft's built-in
        // registries are fixed and already hold the vanilla entries.
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
