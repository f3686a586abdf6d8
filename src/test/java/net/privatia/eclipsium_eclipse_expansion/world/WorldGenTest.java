/*
 * Tests the Valle del Eclipse biome and its world generation after a test server starts. It covers
 * the biome's registration, monster spawns, colours, sounds and vegetal feature. It also covers
 * the three tree features and the sapling's grower. Last, it checks the TerraBlender region that
 * places the biome at one climate point. Each test reads registry objects only after
 * TestServer.start().
 */
package net.privatia.eclipsium_eclipse_expansion.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;
import net.privatia.eclipsium_eclipse_expansion.world.biome.EclipseRegion;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModTreeGrowers;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModConfiguredFeatures;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModPlacedFeatures;

import org.junit.jupiter.api.Test;

import terrablender.api.Regions;

class WorldGenTest {

    @Test
    void theValleBiomeHasItsSpawnsEffectsAndTree() {
        TestServer.start();
        Biome valle = ModBiomes.VALLE_DEL_ECLIPSE.get();
        // The holder and the registry give the same instance, so the biome sits under the holder's
        // id.
        assertSame(valle, BuiltInRegistries.get(Registries.BIOME).get(ModBiomes.VALLE_DEL_ECLIPSE.getId()));
        // Entries are type, weight, minimum and maximum group size. Muru has weight 30 in groups
        // of 1; Errante has weight 90 in groups of 1 to 2. Between just these two, the Errante
        // takes 90 of 120 weight, three in four.
        assertEquals(List.of(new MobSpawnSettings.SpawnerData(ModEntities.MURU.get(), 30, 1, 1),
                new MobSpawnSettings.SpawnerData(ModEntities.ERRANTE_DEL_ECLIPSE.get(), 90, 1, 2)), valle.getMobSettings().getMobs(MobCategory.MONSTER));
        // Fog and sky colours are compared as packed RGB ints.
        assertEquals(0x2A1535, valle.getSpecialEffects().fogColor());
        assertEquals(0x1A1020, valle.getSpecialEffects().skyColor());
        // assertSame requires the very sound holders from ModSounds, not just equal ids.
        assertSame(ModSounds.VALLE_DEL_ECLIPSE_AMBIENT, valle.getSpecialEffects().ambientLoop());
        assertSame(ModSounds.ECLIPSE_AMBIENT, valle.getSpecialEffects().music().event());
        // The placed eclipse tree is the only vegetal decoration, so the bush is not added to the
        // biome.
        assertEquals(List.of(ModPlacedFeatures.ECLIPSE_TREE_PLACED), valle.getGenerationSettings().features().get(GenerationStep.Decoration.VEGETAL_DECORATION));
    }

    @Test
    void theTreesAreMadeOfEclipseLogAndLeavesAndTheSaplingNamesThem() {
        TestServer.start();
        // The tree, bush and mega tree all use the eclipse log for their trunk and the eclipse
        // leaves for their foliage.
        for (var feature : List.of(ModConfiguredFeatures.ECLIPSE_TREE, ModConfiguredFeatures.ECLIPSE_BUSH, ModConfiguredFeatures.ECLIPSE_MEGA_TREE)) {
            TreeConfiguration tree = feature.get().config();
            assertSame(ModBlocks.ECLIPSE_LOG.get(), tree.trunkProvider().getState().getBlock());
            assertSame(ModBlocks.ECLIPSE_LEAVES.get(), tree.foliageProvider().getState().getBlock());
        }
        // Each placed feature wraps the matching configured feature instance.
        assertSame(ModConfiguredFeatures.ECLIPSE_TREE.get(), ModPlacedFeatures.ECLIPSE_TREE_PLACED.get().feature().value());
        assertSame(ModConfiguredFeatures.ECLIPSE_BUSH.get(), ModPlacedFeatures.ECLIPSE_BUSH_PLACED.get().feature().value());
        // Compared by key: the plain tree and the mega tree, which vanilla TreeGrower grows from a
        // 2×2 of saplings.
        assertEquals(ModConfiguredFeatures.ECLIPSE_TREE.getKey(), ModTreeGrowers.ECLIPSE_TREE_GROWER.tree().orElseThrow());
        assertEquals(ModConfiguredFeatures.ECLIPSE_MEGA_TREE.getKey(), ModTreeGrowers.ECLIPSE_TREE_GROWER.megaTree().orElseThrow());
        assertTrue(ModBlocks.ECLIPSE_SAPLING.get() instanceof SaplingBlock);
    }

    @Test
    void theRegionMapsTheValleAtItsClimatePoint() {
        TestServer.start();
        // Finds the region by type among the registered TerraBlender regions; the test fails if
        // none is an EclipseRegion.
        EclipseRegion region = (EclipseRegion) Regions.get().stream().filter(r -> r instanceof EclipseRegion).findFirst().orElseThrow();
        // TerraBlender weighs how often it picks this region against others by this value.
        assertEquals(10, region.getWeight());
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapped = new ArrayList<>();
        // The collector must receive exactly one point, mapped to the Valle.
        region.addBiomes(BuiltInRegistries.get(Registries.BIOME), mapped::add);
        assertEquals(1, mapped.size());
        assertEquals(ModBiomes.VALLE_DEL_ECLIPSE.getKey(), mapped.get(0).getSecond());
        // Climate's fixed-point scale puts 10000 at 1.0, so this is a temperature of -0.6 to -0.2.
        assertEquals(new Climate.Parameter(-6000, -2000), mapped.get(0).getFirst().temperature());
    }
}
