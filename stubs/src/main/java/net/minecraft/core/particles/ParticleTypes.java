// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod uses, registered by id.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType POOF = of("poof"), ELECTRIC_SPARK = of("electric_spark"), FLAME = of("flame");

    private static SimpleParticleType of(String id) {
        SimpleParticleType type = new SimpleParticleType(false);
        BuiltInRegistries.get(Registries.PARTICLE_TYPE).register(ResourceLocation.withDefaultNamespace(id), type);
        return type;
    }
}
