// Stand-in for NeoForge's EntityRenderersEvent: RegisterRenderers keeps each entity type's renderer provider.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

/**
 * A later provider replaces an earlier one for its type; createRenderer gives null for a type
 * never registered.
 */
public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { providers.put(type, provider); }

        @SuppressWarnings("unchecked")
        public <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type) {
            EntityRendererProvider<T> provider = (EntityRendererProvider<T>) providers.get(type);
            return provider == null ? null : provider.create(new EntityRendererProvider.Context());
        }
    }
}
