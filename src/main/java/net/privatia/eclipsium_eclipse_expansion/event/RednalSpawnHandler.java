package net.privatia.eclipsium_eclipse_expansion.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;
import net.privatia.eclipsium_eclipse_expansion.item.FlorDelSilencioItem;

/**
 * Controla el spawn de RednalEntity en el Valle del Eclipse.
 *
 * Reglas:
 * - Solo aparece en el bioma Valle del Eclipse de Eclipsium
 * - Solo se spawnea sobre jugadores que estan dentro de ese bioma
 * - Solo puede haber 1 Rednal en el overworld a la vez
 * - Aparece a la misma altura que el jugador
 * - Sigue al jugador hasta que el jugador sale del bioma
 * - Desaparece cuando el jugador sale del bioma
 * - Si el jugador esta silenciado, Rednal no aparece para el
 * - Los spawns y desapariciones se registran en consola
 */
@EventBusSubscriber(modid = "eclipsium_eclipse_expansion")
public class RednalSpawnHandler {

    // Ticks restantes hasta la siguiente comprobacion de spawn
    private static int spawnCheckCooldown = 200;

    // Clave del bioma Valle del Eclipse de Eclipsium
    private static final ResourceKey<Biome> VALLE_DEL_ECLIPSE = ResourceKey.create(
            Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "valle_del_eclipse")
    );

    // -------------------------------------------------------

    /**
    Guarda el World#getDayTime del momento en que se silencia cada jugador.
     */
    private static final Map<UUID, Long> silencedPlayers = new HashMap<>();

    /**
    Silencia al jugador por 72000 ticks.
    currentDayTime es el valor de level.getDayTime() en el momento del evento.
     */
    public static void setSilenced(UUID playerUUID, long currentDayTime) {
        // Overwrites any earlier entry, so silencing again restarts the 72000-tick period.
        silencedPlayers.put(playerUUID, currentDayTime);
    }

    /**
    Devuelve true si el jugador sigue silenciado.
    Compara el tiempo actual del mundo contra el registrado al silenciarlo.
     */
    public static boolean isSilenced(UUID playerUUID, long currentDayTime) {
        if (!silencedPlayers.containsKey(playerUUID)) return false;

        long activatedAt = silencedPlayers.get(playerUUID);
        // Measured on the day clock passed by the caller. Anything that moves that clock, such as
        // sleeping or time commands, changes how long the silence lasts.
        long elapsed     = currentDayTime - activatedAt;

        // 72000 ticks = 1 hora real (20 ticks por segundo x 3600 s)
        if (elapsed >= FlorDelSilencioItem.SILENCE_DURATION_TICKS) {
            // Expired entries are only dropped here, when checked.
            silencedPlayers.remove(playerUUID);
            return false;
        }

        return true;
    }

    // -------------------------------------------------------

    /**
    Comprueba si un jugador esta en el bioma Valle del Eclipse. Devuelve true dentro de Valle del Eclipse, false en caso contrario
     */
    private static boolean isInValle(ServerPlayer player) {
        // Checks the biome in the player's own level at their block position.
        Holder<Biome> biome = player.level().getBiome(player.blockPosition());
        return biome.is(VALLE_DEL_ECLIPSE);
    }

    // -------------------------------------------------------

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {

        // Read once per tick. Cleanup, spawning and silence checks only look at the overworld.
        ServerLevel overworld = event.getServer().overworld();
        long currentDayTime   = overworld.getDayTime();

        // ==========================================================
        // 1. DESGUAZAR RednalEntity QUE YA NO SIGUEN A JUGADORES EN EL VALLE
        // ==========================================================

        // Bounding box masiva que cubre todo el mundo
        AABB worldBox = new AABB(-999999, -512, -999999,
                                    999999,  512,  999999);
        // Runs every server tick. The box spans ±999999 on X and Z and -512 to 512 on Y.
        List<RednalEntity> existing = overworld.getEntitiesOfClass(
                RednalEntity.class, worldBox, e -> true
        );

        for (RednalEntity rednal : existing) {
            Player target = rednal.getTargetPlayer();
            // Discards any overworld Rednal whose target is a player outside the Valle, including
            // ones summoned by chat or by command. One whose target does not resolve to a player
            // is kept.
            if (target instanceof ServerPlayer sp && !isInValle(sp)) {
                rednal.discard();
                System.out.println("[Rednal] Desapareció — jugador salió del Valle");
            }
        }

        // ==========================================================
        // 2. CONTROL DE SPAWN
        // ==========================================================

        spawnCheckCooldown--;
        // Counts down one per tick, so a check happens every 200 ticks (about 10 s), the first one
        // 200 ticks after start.
        if (spawnCheckCooldown > 0) return;
        spawnCheckCooldown = 200; // revisar cada ~10 segundos

        // Ya hay un Rednal activo → no spawnear mas
        List<RednalEntity> activeRednal = overworld.getEntitiesOfClass(
                RednalEntity.class, worldBox, e -> true
        );
        // Any Rednal in the overworld, whatever its target, blocks new spawns.
        if (!activeRednal.isEmpty()) return;

        // Buscar jugadores elegibles:
        // dentro del Valle del Eclipse + no silenciados
        List<ServerPlayer> elegibles = overworld.getServer()
                .getPlayerList()
                .getPlayers()
                .stream()
                .filter(RednalSpawnHandler::isInValle)
                .filter(p -> !isSilenced(p.getUUID(), currentDayTime))
                .toList();

        if (elegibles.isEmpty()) return;

        // Probabilidad baja: 1 de cada 20 checks (~200 segundos de media entre spawns)
        if (overworld.getRandom().nextInt(20) != 0) return;

        // Elegir jugador al azar entre los elegibles
        ServerPlayer target = elegibles.get(
                overworld.getRandom().nextInt(elegibles.size())
        );

        // ==========================================================
        // 3. INSTANCIAR Y POSICIONAR EL RednalEntity
        // ==========================================================

        RednalEntity rednal = ModEntities.REDNAL.get().create(overworld);
        if (rednal == null) return;

        // Spawnear hasta 5 bloques del jugador en X y Z, misma altura
        rednal.setTargetPlayer(target);
        // Each offset is (nextDouble - 0.5) * 10, which lies in [-5, 5); for example, 0.9 gives +4
        // blocks. Y is the player's height.
        rednal.moveTo(
                target.getX() + (overworld.getRandom().nextDouble() - 0.5) * 10,
                target.getY(),
                target.getZ() + (overworld.getRandom().nextDouble() - 0.5) * 10,
                0f, 0f
        );

        overworld.addFreshEntity(rednal);

        System.out.println("[Rednal] Spawneado en Valle del Eclipse siguiendo a: "
                + target.getName().getString());
    }
}
