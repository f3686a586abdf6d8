// Stand-in for Minecraft's TreeConfiguration: the blocks, trunk, leaves and clear space a tree is made of.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

public record TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider,
                                FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
    /**
     * Unlike Minecraft's, this builder has no setters for dirt, decorators or vines; build returns
     * the constructor's config.
     */
    public static class TreeConfigurationBuilder {
        private final TreeConfiguration config;

        public TreeConfigurationBuilder(BlockStateProvider trunk, TrunkPlacer trunkPlacer, BlockStateProvider foliage, FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            config = new TreeConfiguration(trunk, trunkPlacer, foliage, foliagePlacer, minimumSize);
        }
        public TreeConfiguration build() { return config; }
    }
}
