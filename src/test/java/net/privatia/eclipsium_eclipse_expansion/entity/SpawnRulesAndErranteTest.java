/*
 * Checks where the Muru and the Errante may spawn, when the Muru may spawn naturally, and how the
 * Errante behaves once hatched from its spawn egg. The shared ground position (3, 65, 3) is a
 * valid spawn point on the test server's floor. Each test changes one block, the biome lookup, the
 * eclipse state or the difficulty, and checks whether spawning is allowed.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class SpawnRulesAndErranteTest {

    @Test
    void muruAndErranteSpawnOnlyOnGroundWithThreeAirBlocks() {
        ServerLevel level = TestServer.start().serverLevel();
        BlockPos ground = new BlockPos(3, 65, 3);
        // Both entity types go through the same checks, and the terrain is put back each pass so
        // the second type starts from the same blocks.
        for (var type : java.util.List.of(ModEntities.MURU.get(), ModEntities.ERRANTE_DEL_ECLIPSE.get())) {
            assertNotNull(NaturalSpawner.spawn(level, type, ground, MobSpawnType.SPAWNER));
            // One block higher has nothing solid beneath it, so the spawn fails.
            assertNull(NaturalSpawner.spawn(level, type, ground.above(), MobSpawnType.SPAWNER));
            // Stone two blocks above the spawn point fills the third of the three air blocks a
            // spawn needs: 65, 66 and 67.
            level.setBlock(ground.above(2), Blocks.STONE.defaultBlockState(), 3);
            assertNull(NaturalSpawner.spawn(level, type, ground, MobSpawnType.SPAWNER));
            level.setBlock(ground.above(2), Blocks.AIR.defaultBlockState(), 3);
            // A torch below has no collision
            level.setBlock(new BlockPos(7, 65, 7), ModBlocks.ANTORCHA_DEL_UMBRAL.get().defaultBlockState(), 3);
            // The torch sits where the ground block would be, but it has no collision, so it does
            // not count as ground.
            assertNull(NaturalSpawner.spawn(level, type, new BlockPos(7, 66, 7), MobSpawnType.SPAWNER));
        }
    }

    @Test
    void muruSpawnsNaturallyOnlyInTheValleOrDuringAnEclipse() {
        ServerLevel level = TestServer.start().serverLevel();
        BlockPos ground = new BlockPos(3, 65, 3);
        // With no eclipse and a non-Valle biome, a natural spawn is refused.
        assertFalse(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.NATURAL, ground, level.getRandom()));
        // A spawner ignores that rule.
        assertTrue(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.SPAWNER, ground, level.getRandom()));

        EclipseEventHandler.forceStart(level);
        // An active eclipse permits natural spawns anywhere.
        assertTrue(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.NATURAL, ground, level.getRandom()));
        EclipseEventHandler.forceStop(level);

        level.biomes = pos -> ModBiomes.VALLE_DEL_ECLIPSE;
        // In the Valle, chunk-generation spawns are allowed as well.
        assertTrue(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.CHUNK_GENERATION, ground, level.getRandom()));
        // Even in the Valle, the ground rule still applies.
        assertFalse(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.NATURAL, ground.above(), level.getRandom()));
        level.difficulty = Difficulty.PEACEFUL;
        // Peaceful difficulty refuses the spawn even in the Valle.
        assertFalse(MuruEntity.checkMuruSpawnRules(ModEntities.MURU.get(), level, MobSpawnType.NATURAL, ground, level.getRandom()));
    }

    @Test
    void theErranteHatchesFromItsEggFollowsItsRuleAndAnswersOnlyWhoHurtsIt() {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        ItemStack egg = new ItemStack(ModItems.ERRANTE_SPAWN_EGG.get());
        ErranteDelEclipseEntity errante = assertInstanceOf(ErranteDelEclipseEntity.class,
                ((SpawnEggItem) egg.getItem()).getType(egg).create(level));
        errante.moveTo(1.5, 65, 0.5, 0, 0);
        level.addFreshEntity(errante);

        BlockPos ground = new BlockPos(3, 65, 3);
        // Unlike the Muru, the Errante may spawn naturally here with no eclipse and no Valle.
        assertTrue(ErranteDelEclipseEntity.checkErranteSpawnRules(ModEntities.ERRANTE_DEL_ECLIPSE.get(), level, MobSpawnType.NATURAL, ground, level.getRandom()));
        assertFalse(ErranteDelEclipseEntity.checkErranteSpawnRules(ModEntities.ERRANTE_DEL_ECLIPSE.get(), level, MobSpawnType.NATURAL, ground.above(), level.getRandom()));

        TestServer.tick(dev, 20);
        // Although it stands one block from Dev, twenty ticks give it no target.
        assertNull(errante.getTarget());
        // This source names Dev as the attacker, and that is what makes the Errante turn on Dev.
        errante.hurt(new DamageSource("player_attack", dev), 1);
        TestServer.tick(dev, 1);
        assertSame(dev, errante.getTarget());
        // Within one tick it has also struck Dev, who started at 20 health.
        assertTrue(dev.getHealth() < 20);
    }
}
