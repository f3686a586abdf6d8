/*
 * Tests the periodic Rednal spawn near players in the Valle on a test server, and the silence that
 * keeps it away. devInValle starts the server, swaps the level's biome function and random source,
 * and moves Dev to x 200. All of this happens before any tick, so the first check sees the Valle
 * and the lowest draws. Each test then ticks forward and counts Rednal entities in the level. The
 * last test checks the 72000-tick silence window on a random UUID alone.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class RednalSpawnHandlerTest {

    /** Every draw is the lowest: the 1 in 20 chance always holds and the first eligible player is taken. */
    private static final RandomSource LOWEST = new RandomSource() {
        public int nextInt(int bound) { return 0; }
        public double nextDouble() { return 0; }
        public float nextFloat() { return 0; }
    };

    /** Dev in the Valle (x above 100) with the lowest draws. */
    private static ServerPlayer devInValle() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        // The biome depends on x alone: x 200 is in the Valle and x 0 is in the plains, which the
        // leaving test uses.
        level.biomes = pos -> pos.getX() > 100 ? ModBiomes.VALLE_DEL_ECLIPSE : Level.PLAINS;
        // Set on the level, so the rolls made during ticking come from LOWEST.
        level.random = LOWEST;
        dev.moveTo(200, 65, 0, 0, 0);
        return dev;
    }

    private static List<RednalEntity> rednals(ServerPlayer player) {
        // Counts every Rednal in the player's level whatever its target, since the filter accepts
        // all.
        return player.serverLevel().getEntities(ModEntities.REDNAL.get(), e -> true);
    }

    @Test
    void everyTwoHundredTicksARednalMayAppearNearAPlayerInTheValle() {
        ServerPlayer dev = devInValle();
        TestServer.tick(dev, 200); // one check happens in any 200 ticks
        List<RednalEntity> found = rednals(dev);
        assertEquals(1, found.size());
        assertEquals(dev.getUUID(), found.get(0).getTargetPlayerUUID());
        // 5 × √2 ≈ 7.07 is the corner of a ±5-block square in x and z around the player.
        assertTrue(found.get(0).distanceTo(dev) <= 5 * Math.sqrt(2));

        // One Rednal in the overworld keeps the next check from adding another
        TestServer.tick(dev, 200);
        // With the same lowest draws the second check would spawn again, so a count still at 1
        // shows the cap.
        assertEquals(1, rednals(dev).size());
    }

    @Test
    void silencedPlayersAndPlayersOutsideTheValleGetNone() {
        ServerPlayer dev = devInValle();
        // Silenced from the current day time, so the silence covers all 200 ticks.
        RednalSpawnHandler.setSilenced(dev.getUUID(), dev.serverLevel().getDayTime());
        // Ana is never moved, so the test counts on her starting position lying outside the Valle.
        ServerPlayer ana = new ServerPlayer(dev.getServer(), dev.serverLevel(), "Ana");
        dev.getServer().getPlayerList().placeNewPlayer(ana);
        TestServer.tick(dev, 200);
        assertEquals(List.of(), rednals(dev));
    }

    @Test
    void aRednalWhoseTargetLeavesTheValleIsRemovedOnTheNextTick() {
        ServerPlayer dev = devInValle();
        // Forces a Rednal for Dev without waiting for the 200-tick check; one tick later it is
        // counted.
        dev.getServer().getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/rednal spawn Dev");
        TestServer.tick(dev, 1);
        assertEquals(1, rednals(dev).size());
        // x 0 maps to plains, so Dev has left the Valle and the next tick must drop his Rednal.
        dev.moveTo(0, 65, 0, 0, 0);
        TestServer.tick(dev, 1);
        assertEquals(List.of(), rednals(dev));
    }

    @Test
    void theSilenceLasts72000TicksOfDayTime() {
        java.util.UUID id = java.util.UUID.randomUUID();
        // Silenced at 1000, the window ends at 1000 + 72000 = 73000, so 72999 is still inside and
        // 73000 is the first tick outside.
        RednalSpawnHandler.setSilenced(id, 1000);
        assertTrue(RednalSpawnHandler.isSilenced(id, 72999));
        assertFalse(RednalSpawnHandler.isSilenced(id, 73000));
    }
}
