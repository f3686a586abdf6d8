// Stand-in for Minecraft's TwoLayersFeatureSize: one clear radius below a height limit and another above it; the host grows trees, so nothing here reads them.
package net.minecraft.world.level.levelgen.feature.featuresize;

public class TwoLayersFeatureSize extends FeatureSize {
    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) { }
}
