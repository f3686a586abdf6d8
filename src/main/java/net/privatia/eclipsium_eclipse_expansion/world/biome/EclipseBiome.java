/*
 * Builds the valley biome from scratch each time create() runs. It sets spawn lists for two mod
 * monsters, custom fog, sky, water, grass and foliage colors with the mod's looping ambient sound
 * and music, and one tree feature. ModBiomes passes create as its supplier, so this runs during
 * biome registration. The ModEntities and ModSounds holders it reads must already be bound by
 * then.
 */
package net.privatia.eclipsium_eclipse_expansion.world.biome;

import net.minecraft.sounds.Musics;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModPlacedFeatures;

public class EclipseBiome {

    public static Biome create() {
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();
        // Weights are relative within MONSTER. With 30 for MURU and 90 for the wanderer, a monster
        // roll picks MURU 30 of 120 times, or 25%. MURU always spawns alone, while the wanderer
        // comes in groups of 1 to 2.
        spawnBuilder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(
                ModEntities.MURU.get(), 30, 1, 1));
        spawnBuilder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(
                ModEntities.ERRANTE_DEL_ECLIPSE.get(), 90, 1, 2));

        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .fogColor(0x2A1535)
                .waterColor(0x1A0A2E)
                .waterFogColor(0x0D051A)
                .skyColor(0x1A1020)
                .grassColorOverride(0x4A3B5C)
                .foliageColorOverride(0x2D3A2E)
                .ambientMoodSound(AmbientMoodSettings.LEGACY_CAVE_SETTINGS)
                .ambientLoopSound(ModSounds.VALLE_DEL_ECLIPSE_AMBIENT)
                .backgroundMusic(Musics.createGameMusic(ModSounds.ECLIPSE_AMBIENT))
                .build();

        // Only one feature is added: eclipse trees in the vegetal decoration step. This builder
        // adds no ores, grass or other standard features.
        BiomeGenerationSettings.PlainBuilder generationBuilder = new BiomeGenerationSettings.PlainBuilder();
        generationBuilder.addFeature(
                GenerationStep.Decoration.VEGETAL_DECORATION,
                ModPlacedFeatures.ECLIPSE_TREE_PLACED
        );

        // Precipitation is off, so a temperature of 0.5 and downfall of 0.3 never produce rain or
        // snow here. The grass and foliage colors set above replace the tints these values would
        // otherwise give.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(false)
                .temperature(0.5f)
                .downfall(0.3f)
                .specialEffects(effects)
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())
                .build();
    }
}
