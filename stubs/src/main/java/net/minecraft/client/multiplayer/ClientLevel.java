// Stand-in for Minecraft's ClientLevel: the client's level; records the particles added to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public record Particle(ResourceLocation id, double x, double y, double z, double dx, double dy, double dz) { }

    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() { super(true); }

    /**
     * Each particle is only recorded with its registry id, not spawned, and a type that was never
     * registered gets a null id.
     */
    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(BuiltInRegistries.get(Registries.PARTICLE_TYPE).getKey(particle.getType()), x, y, z, dx, dy, dz));
    }

    @Override public void tickEntities() { super.tickEntities(); }
}
