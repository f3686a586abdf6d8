// Stand-in for Minecraft's Biome: a biome's climate, look, mob spawns and features, as its builder was given them.
package net.minecraft.world.level.biome;

public record Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects getSpecialEffects,
                    MobSpawnSettings getMobSettings, BiomeGenerationSettings getGenerationSettings) {
    public static class BiomeBuilder {
        private boolean precipitation;
        private float temperature, downfall;
        private BiomeSpecialEffects effects;
        private MobSpawnSettings mobs;
        private BiomeGenerationSettings generation;

        public BiomeBuilder hasPrecipitation(boolean value) { precipitation = value; return this; }
        public BiomeBuilder temperature(float value) { temperature = value; return this; }
        public BiomeBuilder downfall(float value) { downfall = value; return this; }
        public BiomeBuilder specialEffects(BiomeSpecialEffects value) { effects = value; return this; }
        public BiomeBuilder mobSpawnSettings(MobSpawnSettings value) { mobs = value; return this; }
        public BiomeBuilder generationSettings(BiomeGenerationSettings value) { generation = value; return this; }
        /**
         * Parts that were never set stay null or zero here, whereas Minecraft's builder throws
         * when temperature, downfall, effects, spawns or generation are missing.
         */
        public Biome build() { return new Biome(precipitation, temperature, downfall, effects, mobs, generation); }
    }
}
