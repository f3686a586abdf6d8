// Stand-in for Minecraft's BlobFoliagePlacer: a round blob of leaves of a fixed height; the host grows trees, so nothing here reads them.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class BlobFoliagePlacer extends FoliagePlacer {
    public BlobFoliagePlacer(IntProvider radius, IntProvider offset, int height) { }
}
