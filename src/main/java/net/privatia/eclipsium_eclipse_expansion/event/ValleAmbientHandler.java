package net.privatia.eclipsium_eclipse_expansion.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;

/**
 * Maneja el sonido ambiente en loop constante
 * dentro del bioma Valle del Eclipse.
 *
 * Se usa LevelTickEvent.Post con un contador interno por jugador.
 */
public class ValleAmbientHandler {

    private static final int LOOP_TICKS = 300; // 15 segundos (300 ticks)
    private static final ResourceKey<Biome> VALLE_DEL_ECLIPSE_KEY = ResourceKey.create(
            Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "valle_del_eclipse")
    );

    // Guardar contador por jugador
    private static final Map<UUID, Integer> playerTimers = new HashMap<>();

    // Para saber si el jugador estaba en el bioma el tick anterior
    private static final Set<UUID> playersInValle = new HashSet<>();

    /**
     * Instance method on a class without a subscriber annotation: it only receives events if an
     * instance is registered on the game event bus.
     */
    @SubscribeEvent
    public void onServerLevelTick(LevelTickEvent.Post event) {
        // This event fires for every level, including client ones; only server levels are handled.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // Solo los jugadores de este nivel, para que cada uno se procese una vez por tick
        for (ServerPlayer player : serverLevel.players()) {
            boolean inValle = player.level().getBiome(player.blockPosition()).is(VALLE_DEL_ECLIPSE_KEY);
            UUID id = player.getUUID();
            boolean wasInValle = playersInValle.contains(id);

            if (inValle) {
                int timer = playerTimers.getOrDefault(id, 0);
                // On the first tick in the Valle there is no timer, so the sound plays at once.
                // After that the timer counts from 300 down to 0 and plays again, so repeats are
                // 301 ticks apart.
                if (timer <= 0) {
                    // Sent to this player only, at volume 0.1.
                    player.playNotifySound(ModSounds.VALLE_DEL_ECLIPSE_AMBIENT.get(), SoundSource.AMBIENT, .1f, 1f);
                    timer = LOOP_TICKS;
                } else {
                    timer--;
                }
                playerTimers.put(id, timer);
                playersInValle.add(id);
            } else if (wasInValle) {
                // Detener el sonido cuando sale del bioma
                player.connection.send(new ClientboundStopSoundPacket(ModSounds.VALLE_DEL_ECLIPSE_AMBIENT.get().getLocation(), SoundSource.AMBIENT));
                // Clearing both entries makes the sound play immediately on re-entry.
                playerTimers.remove(id);
                playersInValle.remove(id);
            }
        }
    }
}
