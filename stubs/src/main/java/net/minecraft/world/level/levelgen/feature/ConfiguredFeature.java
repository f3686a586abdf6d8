// Stand-in for Minecraft's ConfiguredFeature: a feature with the configuration it is placed with.
package net.minecraft.world.level.levelgen.feature;

public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) { }
