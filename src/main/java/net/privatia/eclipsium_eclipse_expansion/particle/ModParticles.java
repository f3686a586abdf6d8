/*
 * Registers a single simple particle type, eclipse_particle, which exists only after
 * PARTICLE_TYPES is attached to an event bus.
 */
package net.privatia.eclipsium_eclipse_expansion.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "eclipsium_eclipse_expansion");

    /**
     * Passing false leaves the particle subject to the client's particle limits.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ECLIPSE_PARTICLE =
            PARTICLE_TYPES.register("eclipse_particle", () -> new SimpleParticleType(false));
}
