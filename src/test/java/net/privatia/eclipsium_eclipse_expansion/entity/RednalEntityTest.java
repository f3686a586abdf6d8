/*
 * Checks the Rednal, an entity tied to one player: it cannot be seen, hit or pushed, it waits 200
 * ticks before acting, it follows and keeps behind its player, it plays footsteps and whispers in
 * the Valle, and it leaves when the player does. rednalAt sets every test up the same way, with
 * Dev at 0.5 65 0.5 facing +Z. Each check then reads positions or counts entries in dev.received.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class RednalEntityTest {

    /** Dev in the Valle at 0.5 65 0.5 looking along +Z, and a Rednal that follows Dev at x 0.5 and this z. */
    private static RednalEntity rednalAt(ServerPlayer dev, double z) {
        // Every position now reports the Valle biome, so any condition tied to the Valle holds
        // wherever the Rednal goes.
        dev.serverLevel().biomes = pos -> ModBiomes.VALLE_DEL_ECLIPSE;
        RednalEntity rednal = ModEntities.REDNAL.get().create(dev.serverLevel());
        rednal.setTargetPlayer(dev);
        rednal.moveTo(0.5, 65, z, 0, 0);
        dev.serverLevel().addFreshEntity(rednal);
        return rednal;
    }

    private static long steps(ServerPlayer dev) {
        // Counts the zombie step sounds sent to Dev, which stand in as the Rednal's footsteps.
        return dev.received.stream().filter(r -> r.equals("sound: minecraft:entity.zombie.step")).count();
    }

    @Test
    void rednalIsInvisibleUntouchableAndWaitsBeforeActing() {
        ServerPlayer dev = TestServer.start();
        RednalEntity rednal = rednalAt(dev, -150);
        assertTrue(rednal.isInvisible());
        assertFalse(rednal.isPickable());
        assertFalse(rednal.isPushable());
        // Even 1000 damage is refused.
        assertFalse(rednal.hurt(new DamageSource("generic", null), 1000));

        TestServer.tick(dev, 200);
        // For the first 200 ticks the Rednal does not move at all.
        assertEquals(-150, rednal.getZ(), 1e-9);
        // Past the idle time a Rednal more than 100 blocks away comes back behind its player
        TestServer.tick(dev, 1);
        // "Behind" means five blocks against Dev's facing: 0.5 - 5 = -4.5.
        assertEquals(-4.5, rednal.getZ(), 1e-9);
        assertEquals(65, rednal.getY(), 1e-9);
    }

    @Test
    void rednalFollowsToFiveBlocksAndTeleportsBehindWhenLookedAt() {
        ServerPlayer dev = TestServer.start();
        RednalEntity follower = rednalAt(dev, -20);
        TestServer.tick(dev, 1);
        Vec3 heading = follower.getNavigation().getTargetPos();
        // A Rednal 20 blocks behind heads for that same point, five blocks behind Dev.
        assertEquals(-4.5, heading.z, 1e-9);

        // At z 10 it stands in front of Dev, where Dev is looking at it.
        RednalEntity watched = rednalAt(dev, 10);
        TestServer.tick(dev, 1);
        // One tick moves it straight to x 0.5, z -4.5.
        assertEquals(-4.5, watched.getZ(), 1e-9);
        assertEquals(0.5, watched.getX(), 1e-9);
    }

    @Test
    void footstepsAndWhispersReachItsPlayerInTheValle() {
        ServerPlayer dev = TestServer.start();
        rednalAt(dev, -5);
        TestServer.tick(dev, 200);
        assertEquals(0, steps(dev));
        TestServer.tick(dev, 1);
        // The first footstep comes on tick 201, right after the idle time ends.
        assertEquals(1, steps(dev));

        // The first whisper comes within 1800 ticks, the next one within 900 in the Valle
        TestServer.tick(dev, 1800 + 900);
        // §7§o is Minecraft's formatting for gray italic text, so this counts the whispers.
        assertTrue(dev.received.stream().filter(r -> r.startsWith("system: §7§o")).count() >= 2, dev.received.toString());
    }

    @Test
    void rednalIsGoneWhenItsPlayerIs() {
        ServerPlayer dev = TestServer.start();
        RednalEntity rednal = rednalAt(dev, -5);
        dev.discard();
        // After 201 ticks with its player discarded, the Rednal is removed too.
        TestServer.tick(dev, 201);
        assertTrue(rednal.isRemoved());
    }
}
