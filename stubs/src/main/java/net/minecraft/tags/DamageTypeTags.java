// Stand-in for Minecraft's DamageTypeTags: the damage tags the mod tests.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /**
     * Only four of Minecraft's damage tags are defined here.
     */
    public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion"), IS_DROWNING = tag("is_drowning"),
            IS_FIRE = tag("is_fire"), IS_PROJECTILE = tag("is_projectile");

    private static TagKey<DamageType> tag(String name) { return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
