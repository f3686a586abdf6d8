/*
 * Drives two eclipses from the overworld tick. The global one forces rain, plays ambient sound and
 * particles for every player and blocks natural monster spawns; the secondary one is felt only by
 * players standing in the valle_del_eclipse biome. Each has its own static active flag, end day,
 * last start day and sound countdown: while active they are serviced every tick, and while
 * inactive they are tested once per second against a day interval and a morning window. Both end
 * when the day counter reaches the stored end day, the day after they began. The command class
 * reads this state through isEclipseActive and the day-count methods and changes it with
 * forceStart and forceStop.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.privatia.eclipsium_eclipse_expansion.config.EclipseConfig;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;
import net.privatia.eclipsium_eclipse_expansion.particle.ModParticles;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;

/**
 * The event handlers are instance methods, but every field is static, so any registered instance
 * works on the same shared eclipse state.
 */
public class EclipseEventHandler {

    /**
     * Day index is dayTime divided by this and time of day is the remainder.
     */
    private static final int TICKS_PER_DAY = 24000;
    /**
     * 980 ticks, 49 seconds, between replays of the ambient sound.
     */
    private static final int SOUND_LOOP_TICKS = 980;
    /**
     * Compared against the biome at each player's block position to decide who experiences the
     * valley eclipse.
     */
    private static final ResourceLocation VALLE_DEL_ECLIPSE = ResourceLocation.fromNamespaceAndPath(
            "eclipsium_eclipse_expansion", "valle_del_eclipse");

    // === Eclipse global ===
    private static boolean eclipseGlobalActive = false;
    /**
     * -1 while none is scheduled; set to the start day plus one.
     */
    private static long eclipseGlobalEndDay = -1;
    /**
     * This is the last day an eclipse began, by itself or forced. It stops a second start on the
     * same day, including after /eclipse stop.
     */
    private static long lastEclipseDay = -1;
    /**
     * Counts down by one each tick while the global eclipse runs; the sound replays when it
     * reaches zero, and resetting it to zero on start makes the first sound play on the very first
     * tick.
     */
    private static int soundTimerGlobal = 0;

    // === Eclipse secundario — Valle del Eclipse ===
    private static boolean eclipseValleActive = false;
    private static long eclipseValleEndDay = -1;
    /**
     * Same role as lastEclipseDay for the valley eclipse; nothing forced ever sets it.
     */
    private static long lastEclipseDayValle = -1;
    private static int soundTimerValle = 0;

    /**
     * Day interval for the valley eclipse; it starts at 2 and is rolled again to 2 or 3 each time
     * a valley eclipse ends.
     */
    private static int valleInterval = 2;

    // indica si hay algún eclipse activo
    public static boolean isEclipseActive() {
        return eclipseGlobalActive || eclipseValleActive;
    }

    // días que faltan para el próximo eclipse global
    public static long getDaysUntilNextEclipse(ServerLevel serverLevel) {
        // Integer division, so dayTime 50000 gives day 2.
        long currentDay = serverLevel.getDayTime() / TICKS_PER_DAY;
        if (eclipseGlobalActive) return 0;

        int interval = EclipseConfig.ECLIPSE_INTERVAL_DAYS.get();
        // Next multiple of the interval strictly after today: interval 5 on day 7 gives 10,
        // returning 3, while on day 10 itself it gives 15 and returns 5. An interval of zero would
        // throw ArithmeticException here.
        long nextEclipseDay = ((currentDay / interval) + 1) * interval;
        return nextEclipseDay - currentDay;
    }

    // días que faltan para el próximo eclipse del Valle
    public static long getDaysUntilNextValleEclipse(ServerLevel serverLevel) {
        long currentDay = serverLevel.getDayTime() / TICKS_PER_DAY;
        if (eclipseValleActive) return 0;

        // Because valleInterval is rolled again when a valley eclipse ends, this count can change
        // after each one.
        long nextEclipseDay = ((currentDay / valleInterval) + 1) * valleInterval;
        return nextEclipseDay - currentDay;
    }

    // forzar inicio (usado por /eclipse start)
    public static void forceStart(ServerLevel serverLevel) {
        // The end day is tomorrow, so a forced eclipse lasts only until the next day boundary:
        // forced at dayTime 250000 (day 10, time 10000) it runs until 264000.
        long currentDay = serverLevel.getDayTime() / TICKS_PER_DAY;
        eclipseGlobalActive = true;
        eclipseGlobalEndDay = currentDay + 1;
        soundTimerGlobal = 0;
        lastEclipseDay = currentDay;
        // Rain on, thunder off; the tick handler applies the same values again every 200 ticks
        // while the eclipse runs.
        serverLevel.setWeatherParameters(6000, 0, true, false);
        System.out.println("[Eclipse] forceStart global");
    }

    // forzar fin (usado por /eclipse stop)
    public static void forceStop(ServerLevel serverLevel) {
        eclipseGlobalActive = false;
        eclipseGlobalEndDay = -1;
        soundTimerGlobal = 0;
        // Rain is cleared only when no valley eclipse is running.
        if (!eclipseValleActive) {
            serverLevel.setWeatherParameters(0, 6000, false, false);
        }
        // The end title goes to every player on the server, including players in other dimensions.
        for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
            player.connection.send(new ClientboundSetTitleTextPacket(
                    Component.literal("§7El Eclipse ha terminado")));
            player.connection.send(new ClientboundSetSubtitleTextPacket(
                    Component.literal("§8La energía cósmica se desvanece...")));
            player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 40, 20));
        }
    }

    /**
     * Looks up the biome in the player's own level at its block position.
     */
    private boolean isPlayerInValleDelEclipse(ServerPlayer player) {
        return player.level().getBiome(player.blockPosition())
                .is(VALLE_DEL_ECLIPSE);
    }

    @SubscribeEvent
    public void onCheckSpawn(FinalizeSpawnEvent event) {
        // Only the global eclipse suppresses spawns; the valley eclipse has no effect here.
        if (!eclipseGlobalActive)
            return;
        MobSpawnType spawnType = event.getSpawnType();
        // Only natural and chunk-generation spawns are filtered; spawners, eggs, commands and all
        // other spawn types go through.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION)
            return;
        // Muru is tested before Monster, so a Muru is spared even if it is a Monster.
        if (event.getEntity() instanceof MuruEntity)
            return;
        // Any other monster spawning naturally is cancelled; non-monsters are never touched.
        if (event.getEntity() instanceof Monster)
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void onServerLevelTick(LevelTickEvent.Post event) {
        // The post-tick event fires for every level, client ones included; only the server
        // overworld drives the state, so the schedule advances once per game tick.
        if (!(event.getLevel() instanceof ServerLevel serverLevel))
            return;
        if (!serverLevel.dimension().equals(Level.OVERWORLD))
            return;

        // dayTime 245000 gives day 10 and time of day 5000.
        long currentDay = serverLevel.getDayTime() / TICKS_PER_DAY;
        long timeOfDay = serverLevel.getDayTime() % TICKS_PER_DAY;

        // ========================================
        // === Eclipse global ===
        // ========================================
        if (eclipseGlobalActive) {
            // Every 200 ticks (10 seconds) the rain is applied again, so weather changed by other
            // means is overridden within ten seconds.
            if (serverLevel.getGameTime() % 200 == 0) {
                serverLevel.setWeatherParameters(6000, 0, true, false);
            }

            // The ambient loop plays to every player on the server.
            if (soundTimerGlobal <= 0) {
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    player.playNotifySound(ModSounds.ECLIPSE_AMBIENT.get(), SoundSource.AMBIENT, 0.3f, 1.0f);
                }
                soundTimerGlobal = SOUND_LOOP_TICKS;
            }
            soundTimerGlobal--;

            // Particles are sent around each player once per second.
            if (serverLevel.getGameTime() % 20 == 0) {
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    spawnEclipseParticles(serverLevel, player);
                }
            }

            // Ends on the first tick of the next day; the end does not reset soundTimerGlobal,
            // because the next start sets it to zero.
            if (currentDay >= eclipseGlobalEndDay) {
                eclipseGlobalActive = false;
                serverLevel.setWeatherParameters(0, 6000, false, false);
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    sendEclipseEndTitle(player);
                }
            }

        } else if (serverLevel.getGameTime() % 20 == 0) {
            // The interval is read at each check, so a config change applies at the next check.
            // Day 0 never qualifies, lastEclipseDay blocks a second start today, and the window is
            // 1000 to 7200 inclusive. With interval 5, day 10 starts at the first check at or
            // after time 1000; checks run every 20 ticks, so the 6200-tick window is only missed
            // if the time jumps past it.
            int intervalDays = EclipseConfig.ECLIPSE_INTERVAL_DAYS.get();
            boolean tocaEclipseGlobal = currentDay > 0
                    && (currentDay % intervalDays == 0)
                    && (lastEclipseDay != currentDay)
                    && timeOfDay >= 1000 && timeOfDay <= 7200;

            if (tocaEclipseGlobal) {
                // Same state changes as forceStart, and here this code also sends the start title
                // itself.
                eclipseGlobalActive = true;
                eclipseGlobalEndDay = currentDay + 1;
                soundTimerGlobal = 0;
                lastEclipseDay = currentDay;
                serverLevel.setWeatherParameters(6000, 0, true, false);
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    sendEclipseStartTitle(player);
                }
            }
        }

        // ========================================
        // === Eclipse secundario — Valle del Eclipse ===
        // ========================================
        if (eclipseValleActive) {
            // The valley sound plays only to players inside the biome when the timer runs out, so
            // someone who enters later waits up to 980 ticks.
            if (soundTimerValle <= 0) {
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    if (isPlayerInValleDelEclipse(player)) {
                        player.playNotifySound(ModSounds.ECLIPSE_AMBIENT.get(), SoundSource.AMBIENT, 0.3f, 1.0f);
                    }
                }
                soundTimerValle = SOUND_LOOP_TICKS;
            }
            soundTimerValle--;

            // Once per second, only players in the biome get particles.
            if (serverLevel.getGameTime() % 20 == 0) {
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    if (isPlayerInValleDelEclipse(player)) {
                        spawnEclipseParticles(serverLevel, player);
                    }
                }
            }

            // The valley eclipse also ends on the first tick of the day after it began.
            if (currentDay >= eclipseValleEndDay) {
                eclipseValleActive = false;
                // nextInt(2) gives 0 or 1, so the interval becomes 2 or 3: after a valley eclipse
                // on day 6 ends on day 7, the next one falls on day 8 with 2 or on day 9 with 3.
                valleInterval = 2 + serverLevel.getRandom().nextInt(2);
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    if (isPlayerInValleDelEclipse(player)) {
                        sendEclipseEndTitle(player);
                    }
                }
            }

        } else {
            // The valley start check also runs only once per second; the return just ends the
            // method, since this is its last block.
            if (serverLevel.getGameTime() % 20 != 0)
                return;

            // Same rule as the global check but with valleInterval and no weather change, so both
            // eclipses can run together on a day that is a multiple of both intervals.
            boolean tocaEclipseValle = currentDay > 0
                    && (currentDay % valleInterval == 0)
                    && (lastEclipseDayValle != currentDay)
                    && timeOfDay >= 1000 && timeOfDay <= 7200;

            if (tocaEclipseValle) {
                eclipseValleActive = true;
                eclipseValleEndDay = currentDay + 1;
                soundTimerValle = 0;
                lastEclipseDayValle = currentDay;
                // Only players in the biome at this moment see the start title.
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers()) {
                    if (isPlayerInValleDelEclipse(player)) {
                        sendEclipseStartTitle(player);
                    }
                }
            }
        }
    }

    /**
     * Two bursts per call, each centred on one random point, since the spread is zero: 3 particles
     * within ±5 blocks horizontally and 0 to 5 above the feet at speed 0.1, then 2 within ±4 and 0
     * to 4 at speed 0.05. They are sent only to this player, with the long-distance flag set.
     */
    private void spawnEclipseParticles(ServerLevel serverLevel, ServerPlayer player) {
        serverLevel.sendParticles(
                player,
                ModParticles.ECLIPSE_PARTICLE.get(),
                true,
                player.getX() + (serverLevel.getRandom().nextDouble() - 0.5) * 10,
                player.getY() + serverLevel.getRandom().nextDouble() * 5,
                player.getZ() + (serverLevel.getRandom().nextDouble() - 0.5) * 10,
                3, 0, 0, 0, 0.1);
        serverLevel.sendParticles(
                player,
                ModParticles.ECLIPSE_PARTICLE.get(),
                true,
                player.getX() + (serverLevel.getRandom().nextDouble() - 0.5) * 8,
                player.getY() + serverLevel.getRandom().nextDouble() * 4,
                player.getZ() + (serverLevel.getRandom().nextDouble() - 0.5) * 8,
                2, 0, 0, 0, 0.05);
    }

    /**
     * Timing is 20, 60 and 20 ticks, the same title and timing the start command sends.
     */
    private void sendEclipseStartTitle(ServerPlayer player) {
        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal("§6☀ Eclipse Solar ☀")));
        player.connection.send(new ClientboundSetSubtitleTextPacket(
                Component.literal("§eLa energía cósmica fluye por el mundo...")));
        player.connection.send(new ClientboundSetTitlesAnimationPacket(20, 60, 20));
    }

    /**
     * Timing is 10, 40 and 20 ticks: half a second in, two seconds shown, one second out.
     */
    private void sendEclipseEndTitle(ServerPlayer player) {
        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal("§7El Eclipse ha terminado")));
        player.connection.send(new ClientboundSetSubtitleTextPacket(
                Component.literal("§8La energía cósmica se desvanece...")));
        player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 40, 20));
    }
}
