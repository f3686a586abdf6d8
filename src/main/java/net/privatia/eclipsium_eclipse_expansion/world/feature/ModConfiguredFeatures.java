/*
 * Defines three tree shapes for world generation, a regular eclipse tree, a low bush and a larger
 * mega tree, all built from the same eclipse log and leaf blocks. Each shape is added to one
 * deferred register, and its supplier runs only when that register fills the configured-feature
 * registry. Because of that, the block lookups inside the suppliers happen after the blocks exist.
 * ModPlacedFeatures reads the tree and bush holders to decide where they spawn.
 */
package net.privatia.eclipsium_eclipse_expansion.world.feature;

import net.minecraft.core.registries.Registries;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.CherryFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.CherryTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;

public class ModConfiguredFeatures {
    /**
     * Entries are keyed under the eclipsium_eclipse_expansion namespace, and the holders below
     * stay unbound until this register has filled its registry.
     */
    public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES =
            DeferredRegister.create(Registries.CONFIGURED_FEATURE, "eclipsium_eclipse_expansion");

    /**
     * The trunk is 6 plus a random 0 to 2, so 6 to 8 blocks tall, with one to three branches. The
     * cherry-style canopy has a radius of 4 or 5 and a height of 5 or 6. The feature size (1, 0,
     * 2) checks no side room at the base layer and a radius of 2 above it.
     */
    public static final DeferredHolder<ConfiguredFeature<?, ?>, ConfiguredFeature<TreeConfiguration, ?>> ECLIPSE_TREE =
            CONFIGURED_FEATURES.register("eclipse_tree", () ->
                    new ConfiguredFeature<>(Feature.TREE,
                            new TreeConfiguration.TreeConfigurationBuilder(
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LOG.get().defaultBlockState()),
                                    new CherryTrunkPlacer(6, 2, 0, UniformInt.of(1, 3), UniformInt.of(-1, 1), UniformInt.of(2, 4), ConstantInt.of(0)),
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LEAVES.get().defaultBlockState()),
                                    new CherryFoliagePlacer(UniformInt.of(4, 5), UniformInt.of(0, 0), UniformInt.of(5, 6), 0.5f, 0.25f, 0.166f, 0.5f),
                                    new TwoLayersFeatureSize(1, 0, 2)).build()));

    /**
     * A one-block trunk under a leaf blob of radius 1 or 2 that is 2 layers high, so it grows as a
     * shrub. The feature size of all zeros checks only the column itself.
     */
    public static final DeferredHolder<ConfiguredFeature<?, ?>, ConfiguredFeature<TreeConfiguration, ?>> ECLIPSE_BUSH =
            CONFIGURED_FEATURES.register("eclipse_bush", () ->
                    new ConfiguredFeature<>(Feature.TREE,
                            new TreeConfiguration.TreeConfigurationBuilder(
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LOG.get().defaultBlockState()),
                                    new StraightTrunkPlacer(1, 0, 0),
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LEAVES.get().defaultBlockState()),
                                    new BlobFoliagePlacer(UniformInt.of(1, 2), UniformInt.of(0, 0), 2),
                                    new TwoLayersFeatureSize(0, 0, 0)).build()));

    /**
     * The same cherry shape, scaled up: the trunk is 10 plus 0 to 3, so 10 to 13 blocks, with two
     * to four branches, a canopy radius of 5 to 7 and a height of 6 to 8. Its feature size (1, 1,
     * 2) also needs a radius of 1 clear at the base.
     */
    public static final DeferredHolder<ConfiguredFeature<?, ?>, ConfiguredFeature<TreeConfiguration, ?>> ECLIPSE_MEGA_TREE =
            CONFIGURED_FEATURES.register("eclipse_mega_tree", () ->
                    new ConfiguredFeature<>(Feature.TREE,
                            new TreeConfiguration.TreeConfigurationBuilder(
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LOG.get().defaultBlockState()),
                                    new CherryTrunkPlacer(10, 3, 0, UniformInt.of(2, 4), UniformInt.of(-2, 1), UniformInt.of(3, 5), ConstantInt.of(0)),
                                    BlockStateProvider.simple(ModBlocks.ECLIPSE_LEAVES.get().defaultBlockState()),
                                    new CherryFoliagePlacer(UniformInt.of(5, 7), UniformInt.of(0, 0), UniformInt.of(6, 8), 0.5f, 0.25f, 0.166f, 0.5f),
                                    new TwoLayersFeatureSize(1, 1, 2)).build()));
}
