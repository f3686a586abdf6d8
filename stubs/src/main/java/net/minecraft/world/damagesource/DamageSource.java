// Stand-in for Minecraft's DamageSource: the damage type's key, the tags that type is in, and who caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/**
 * Tags come from the constructor here, while Minecraft's DamageSource reads them from its damage
 * type.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Set<TagKey<DamageType>> tags;
    private final Entity attacker;

    @SafeVarargs
    public DamageSource(String typeId, Entity attacker, TagKey<DamageType>... tags) {
        this.type = new Holder.Reference<>(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(typeId)), new DamageType(typeId));
        this.tags = Set.of(tags);
        this.attacker = attacker;
    }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
    public Holder<DamageType> typeHolder() { return type; }
    public Entity getEntity() { return attacker; }
}
