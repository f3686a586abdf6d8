/*
 * Checks the Muru entity on a test server: its attributes and those of the Rednal and Errante,
 * which damage it refuses, its melee hit and drops, teleporting to a hidden target, scaring nearby
 * mobs, its walk animation and client-side sparks. Each test starts from TestServer.start(), which
 * hands back the player Dev. Most tests then advance the whole world with TestServer.tick. The
 * fleeing test instead calls muru.tick() directly, so only the Muru's own logic runs between its
 * checks.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;

class MuruTest {

    /**
     * Creates an entity of the given type at x, 65, z with zero yaw and pitch, then adds it to the
     * level. A y of 65 stands on the floor at 64 that the teleport test builds.
     */
    private static <T extends net.minecraft.world.entity.Entity> T add(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.moveTo(x, 65, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void creaturesAreBuiltWithTheirAttributes() {
        ServerLevel level = TestServer.start().serverLevel();
        MuruEntity muru = ModEntities.MURU.get().create(level);
        // A freshly created Muru is at full health, so 60 is also its maximum.
        assertEquals(60, muru.getHealth());
        assertEquals(0.44, muru.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(100, muru.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(6, muru.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(999, ModEntities.REDNAL.get().create(level).getHealth());
        assertEquals(20, ModEntities.ERRANTE_DEL_ECLIPSE.get().create(level).getHealth());
    }

    @Test
    void muruShrugsOffExplosionsDrowningFireProjectilesAndFalls() {
        ServerLevel level = TestServer.start().serverLevel();
        MuruEntity muru = ModEntities.MURU.get().create(level);
        // Each of these sources carries exactly one damage tag. A false return means the hit was
        // refused outright.
        assertFalse(muru.hurt(new DamageSource("explosion", null, DamageTypeTags.IS_EXPLOSION), 10));
        assertFalse(muru.hurt(new DamageSource("drown", null, DamageTypeTags.IS_DROWNING), 10));
        assertFalse(muru.hurt(new DamageSource("in_fire", null, DamageTypeTags.IS_FIRE), 10));
        assertFalse(muru.hurt(new DamageSource("arrow", null, DamageTypeTags.IS_PROJECTILE), 10));
        // A 30-block fall with multiplier 1 would normally hurt, so the false result shows falls
        // are ignored too.
        assertFalse(muru.causeFallDamage(30, 1, new DamageSource("fall", null)));
        // Health still at 60 proves that none of the refused sources got through.
        assertEquals(60, muru.getHealth());
        // An untagged source does land: 60 - 10 = 50.
        assertTrue(muru.hurt(new DamageSource("generic", null), 10));
        assertEquals(50, muru.getHealth());
    }

    @Test
    void muruHitsWithWeaknessAndDropsOneOrTwoFragments() {
        ServerPlayer dev = TestServer.start();
        MuruEntity muru = add(dev.serverLevel(), ModEntities.MURU.get(), 1.5, 0.5);
        // The Muru is placed one block from Dev, so a single tick is enough for it to target and
        // strike.
        TestServer.tick(dev, 1); // the Muru targets Dev, who is in reach
        // Dev starts at 20 health and the Muru's attack damage is 6, so 20 - 6 = 14.
        assertEquals(14, dev.getHealth());
        MobEffectInstance weakness = dev.getEffect(MobEffects.WEAKNESS);
        // The weakness lasts 160 ticks. Amplifier 1 is the effect's second level.
        assertEquals(160, weakness.getDuration());
        assertEquals(1, weakness.getAmplifier());

        Set<Integer> counts = new HashSet<>();
        // Each of the 30 kills happens at its own x, so the one-block box used for that kill sees
        // only its own drop.
        for (int i = 0; i < 30; i++) {
            MuruEntity dying = add(dev.serverLevel(), ModEntities.MURU.get(), 100 + i, 0);
            dying.hurt(new DamageSource("generic", null), 1000);
            List<ItemEntity> drops = dev.serverLevel().getEntitiesOfClass(ItemEntity.class, new AABB(99.5 + i, 60, -1, 100.5 + i, 70, 1));
            // A kill always yields exactly one stack, and only the stack size varies.
            assertEquals(1, drops.size());
            assertTrue(drops.get(0).getItem().is(ModItems.FRAGMENTO_DE_ECLIPSE.get()));
            counts.add(drops.get(0).getItem().getCount());
        }
        // Both sizes must turn up within 30 kills, and no other size may appear.
        assertEquals(Set.of(1, 2), counts);
    }

    /** Fills the 17 x 17 columns around 0 0 at the given heights. */
    private static void layer(ServerLevel level, int y, boolean stone) {
        // The -8..8 range is what the teleport test's bound of 8 around 0.5 relies on.
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, y, z), (stone ? Blocks.STONE : Blocks.AIR).defaultBlockState(), 3);
    }

    @Test
    void muruTeleportsNextToAHiddenTargetOntoAClearSpotThenWaits() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        // A stone wall at x 12, spanning z -6..6 and y 60..75, stands between the Muru at x 20.5
        // and Dev, so Dev is out of sight.
        for (int y = 60; y <= 75; y++)
            for (int z = -6; z <= 6; z++) level.setBlock(new BlockPos(12, y, z), Blocks.STONE.defaultBlockState(), 3);
        MuruEntity muru = add(level, ModEntities.MURU.get(), 20.5, 0.5);

        // No floor: no spot
        layer(level, 64, false);
        // Even with no spot to land on, the Muru has already taken Dev as its target.
        TestServer.tick(dev, 1);
        assertSame(dev, muru.getTarget());
        assertEquals(20.5, muru.getX());
        // Floor, but the head and the block above are taken in every column
        layer(level, 64, true);
        // The test relies on filling only layers 67 and 69 to rule out every column.
        layer(level, 67, true);
        layer(level, 69, true);
        TestServer.tick(dev, 1);
        assertEquals(20.5, muru.getX());

        layer(level, 67, false);
        layer(level, 69, false);
        // With those layers cleared, the next tick finds a spot over the stone floor at 64.
        TestServer.tick(dev, 1);
        assertEquals(65, muru.getY());
        // The landing spot must lie within 8 blocks of Dev's column at 0.5, which matches the 17 x
        // 17 area laid out by layer.
        assertTrue(Math.abs(muru.getX() - 0.5) <= 8 && Math.abs(muru.getZ() - 0.5) <= 8);

        // Hidden again: it waits 60 ticks before the next teleport
        muru.teleportTo(20.5, 65, 0.5);
        // Up to tick 59 the Muru stays put.
        TestServer.tick(dev, 59);
        assertEquals(20.5, muru.getX());
        TestServer.tick(dev, 1);
        // On tick 60 it jumps, and any spot within 8 of 0.5 gives an x of at most 8.5.
        assertTrue(muru.getX() <= 8.5);
    }

    @Test
    void muruDoesNotTeleportWhileItsTargetIsInSight() {
        ServerPlayer dev = TestServer.start();
        MuruEntity muru = add(dev.serverLevel(), ModEntities.MURU.get(), 20.5, 0.5);
        // Without the wall, five ticks bring a target but no jump.
        TestServer.tick(dev, 5);
        assertSame(dev, muru.getTarget());
        assertEquals(20.5, muru.getX());
    }

    @Test
    void mobsNearMuruLoseTheirTargetAndFleeButIronGolemsKeepIt() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        // Dev is moved out to z 30, so the only mob near the Muru is the one placed for that
        // purpose.
        dev.moveTo(0.5, 65, 30, 0, 0);
        MuruEntity muru = add(level, ModEntities.MURU.get(), 0, 0);
        ErranteDelEclipseEntity near = add(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), 10, 0);
        ErranteDelEclipseEntity far = add(level, ModEntities.ERRANTE_DEL_ECLIPSE.get(), -25, 0);
        IronGolem golem = add(level, EntityType.IRON_GOLEM, 0, -10);
        near.setTarget(dev);
        far.setTarget(dev);
        golem.setTarget(dev);

        // A single Muru tick clears near's target, while far, 25 blocks off, is left alone.
        muru.tick();
        assertNull(near.getTarget());
        // The flee point is 16 blocks farther out along the line away from the Muru: 10 + 16 = 26.
        assertEquals(26, near.getNavigation().getTargetPos().x, 1e-9);
        assertSame(dev, far.getTarget());
        assertSame(dev, golem.getTarget());
        // The golem keeps its target but still flees the same way: -10 - 16 = -26.
        assertEquals(-26, golem.getNavigation().getTargetPos().z, 1e-9);

        // Not again before 20 ticks have passed
        near.setTarget(dev);
        // Nineteen more ticks are not enough to scare it again.
        for (int i = 0; i < 19; i++) muru.tick();
        assertSame(dev, near.getTarget());
        // The twentieth tick after the last scare clears the target once more.
        muru.tick();
        assertNull(near.getTarget());
    }

    @Test
    @SuppressWarnings("unchecked")
    void theMovementControllerLoopsCaminataWhileMuruMoves() {
        ServerLevel level = TestServer.start().serverLevel();
        MuruEntity muru = ModEntities.MURU.get().create(level);
        // The controller registered under "movement" is fetched and cast to its typed form, which
        // is why the unchecked warning is suppressed.
        var controller = (AnimationController<MuruEntity>) muru.getAnimatableInstanceCache().getControllers().get("movement");
        // Passing true is the moving case and starts the single looping "Caminata" stage.
        controller.process(new AnimationState<>(muru, true));
        RawAnimation walk = controller.getCurrentRawAnimation();
        assertEquals(List.of(new RawAnimation.Stage("Caminata", true)), walk.getAnimationStages());
        // Passing false leaves the controller with no current animation.
        controller.process(new AnimationState<>(muru, false));
        assertNull(controller.getCurrentRawAnimation());
    }

    @Test
    void onTheClientMuruSparksNearAPlayer() {
        TestServer.start();
        // This runs on a client-side level, where particles go into level.particles rather than to
        // players.
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level, "Dev");
        level.addFreshEntity(player);
        MuruEntity muru = ModEntities.MURU.get().create(level);
        muru.moveTo(5, 0, 0, 0, 0);
        // Four ticks at five blocks from the player give exactly one electric_spark.
        for (int i = 0; i < 4; i++) muru.tick();
        assertEquals(1, level.particles.size());
        assertEquals("minecraft:electric_spark", level.particles.get(0).id().toString());

        player.moveTo(17, 0, 0, 0, 0); // 12 blocks away
        // Eight ticks at twelve blocks add no particle, so distance alone stops the sparks.
        for (int i = 0; i < 8; i++) muru.tick();
        assertEquals(1, level.particles.size());
    }
}
