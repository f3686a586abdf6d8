/*
 * Checks the timing of the eclipse cycle. The global eclipse starts on days like 30 and 60, within
 * time of day 1000..7200, at most once per day, never on day 0, and ends when its day does. The
 * Valle eclipse reaches only players standing in the Valle. Natural monster spawns are cancelled
 * during the global eclipse. checkAt lines the clock up with the start check, and count tallies
 * the messages received by a player.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class EclipseCycleTest {

    private static final String START_TITLE = "title: §6☀ Eclipse Solar ☀";
    private static final String END_TITLE = "title: §7El Eclipse ha terminado";

    /** Sets the day time so that the start check, every 20 ticks, sees this day and time of day. */
    private static void checkAt(ServerPlayer player, long day, long timeOfDay) {
        // Sets the clock 20 ticks early and then advances 20 ticks. For day 30 at 1000, the clock
        // is set to 720000 + 1000 - 20 = 720980, and after 20 ticks it reads 721000.
        player.serverLevel().setDayTime(day * 24000 + timeOfDay - 20);
        TestServer.tick(player, 20);
    }

    private static long count(ServerPlayer player, String prefix) {
        return player.received.stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    void theGlobalEclipseComesOnItsDayAndEndsWithIt() {
        ServerPlayer dev = TestServer.start();
        checkAt(dev, 30, 1000);
        assertTrue(dev.received.contains(START_TITLE));
        assertTrue(dev.serverLevel().isRaining());

        dev.received.clear();
        TestServer.tick(dev, 981);
        // The 981 ticks that follow contain two ambient sounds, and the particle lines arrive in
        // groups of 49 alongside them.
        assertEquals(2, count(dev, "sound: eclipsium_eclipse_expansion:eclipse_ambient"));
        assertEquals(2 * 49, count(dev, "particle: eclipsium_eclipse_expansion:eclipse_particle"));

        // One tick before day 31, and the next tick crosses the day boundary.
        dev.serverLevel().setDayTime(31 * 24000L - 1);
        TestServer.tick(dev, 1);
        assertTrue(dev.received.contains(END_TITLE));
        assertFalse(dev.serverLevel().isRaining());
        assertFalse(EclipseEventHandler.isEclipseActive());
    }

    @Test
    void theGlobalEclipseStartsOnlyInsideTheWindowOnceADayAndNotOnDayZero() {
        ServerPlayer dev = TestServer.start();
        // Time 999 is just before the window, 7201 is just after it, day 0 is excluded and day 59
        // is not an eclipse day.
        checkAt(dev, 60, 999);
        checkAt(dev, 60, 7201);
        checkAt(dev, 0, 1000);
        checkAt(dev, 59, 1000);
        assertFalse(dev.received.contains(START_TITLE));

        // Time 7200 is still inside the window.
        checkAt(dev, 60, 7200);
        assertTrue(dev.received.contains(START_TITLE));
        EclipseEventHandler.forceStop(dev.serverLevel());
        dev.received.clear();
        // After a forced stop, the same day does not start a second eclipse.
        checkAt(dev, 60, 7200);
        assertFalse(dev.received.contains(START_TITLE));
    }

    @Test
    void theValleEclipseReachesOnlyPlayersInTheValleAndLeavesTheWeather() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        // Only positions with x above 100 are in the Valle, so Ana at x 200 is in it and Dev near
        // x 0.5 is not.
        level.biomes = pos -> pos.getX() > 100 ? ModBiomes.VALLE_DEL_ECLIPSE : Level.PLAINS;
        ServerPlayer ana = new ServerPlayer(dev.getServer(), level, "Ana");
        ana.moveTo(200, 65, 0, 0, 0);
        dev.getServer().getPlayerList().placeNewPlayer(ana);

        checkAt(dev, 12, 1000); // day 12: the Valle interval is 2 or 3
        // Twenty more ticks let the ambient sound and particles reach Ana.
        TestServer.tick(dev, 20);
        assertTrue(ana.received.contains(START_TITLE));
        assertTrue(ana.received.contains("sound: eclipsium_eclipse_expansion:eclipse_ambient"));
        assertEquals(2, count(ana, "particle:"));
        // Dev is outside the Valle and receives nothing.
        assertTrue(dev.received.isEmpty(), dev.received.toString());
        // The Valle eclipse leaves the weather unchanged, unlike the global one.
        assertFalse(level.isRaining());
        assertTrue(EclipseEventHandler.isEclipseActive());
    }

    @Test
    void naturalMonsterSpawnsAreCancelledDuringTheGlobalEclipseButMuru() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        BlockPos ground = new BlockPos(5, 65, 5);
        EclipseEventHandler.forceStart(level);

        // Both natural and chunk-generation Errante spawns are cancelled while the global eclipse
        // runs.
        assertNull(NaturalSpawner.spawn(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), ground, MobSpawnType.NATURAL));
        assertNull(NaturalSpawner.spawn(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), ground, MobSpawnType.CHUNK_GENERATION));
        // Spawner spawns still go through.
        assertNotNull(NaturalSpawner.spawn(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), ground, MobSpawnType.SPAWNER));
        // The Muru is exempt even for natural spawns.
        assertNotNull(NaturalSpawner.spawn(level, ModEntities.MURU.get(), ground, MobSpawnType.NATURAL));

        EclipseEventHandler.forceStop(level);
        // Once the eclipse stops, natural Errante spawns are allowed again.
        assertNotNull(NaturalSpawner.spawn(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), ground, MobSpawnType.NATURAL));
    }
}
