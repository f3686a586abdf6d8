// Stand-in for Minecraft's BiomeGenerationSettings: the placed features a biome lists, per generation step.
package net.minecraft.world.level.biome;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record BiomeGenerationSettings(Map<Decoration, List<Holder<PlacedFeature>>> features) {
    public static class PlainBuilder {
        private final Map<Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(Decoration.class);

        public PlainBuilder addFeature(Decoration step, Holder<PlacedFeature> feature) { features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature); return this; }
        /**
         * Shares the builder's map, so later addFeature calls change it; Minecraft copies the
         * lists.
         */
        public BiomeGenerationSettings build() { return new BiomeGenerationSettings(features); }
    }
}
