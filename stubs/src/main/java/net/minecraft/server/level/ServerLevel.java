// Stand-in for Minecraft's ServerLevel: the server's overworld, with weather, ticking and what it sends to players.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private boolean raining;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.level() == this && p.isAlive()).toList();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
        return getEntitiesOfClass(Entity.class, new AABB(-3e7, -1e4, -3e7, 3e7, 1e4, 3e7), e -> e.getType() == type)
                .stream().map(e -> (T) e).filter(filter).toList();
    }

    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        // Only raining is kept here; Minecraft also stores both durations and the thunder flag.
        this.raining = raining;
    }
    public boolean isRaining() { return raining; }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean longDistance,
                                                             double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // This always records and returns true, whereas Minecraft sends only to a player in this
        // level within range (512 blocks when longDistance, else 32) and returns whether it sent.
        player.record("particle: " + BuiltInRegistries.get(Registries.PARTICLE_TYPE).getKey(particle.getType()) + " x" + count);
        return true;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (ServerPlayer p : players()) sendParticles(p, particle, false, x, y, z, count, dx, dy, dz, speed);
        return players().size();
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (ServerPlayer p : players()) if (p != except) p.record("sound: " + sound.getLocation());
    }

    /** The host's level tick: time rises by one, entities tick, then LevelTickEvent.Post. */
    public void tick() {
        gameTime++;
        dayTime++;
        tickEntities();
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
