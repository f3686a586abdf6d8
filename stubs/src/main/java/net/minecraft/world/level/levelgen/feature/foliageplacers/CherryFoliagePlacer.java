// Stand-in for Minecraft's CherryFoliagePlacer: a wide canopy with four shape chances; the host grows trees, so nothing here reads them.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class CherryFoliagePlacer extends FoliagePlacer {
    public CherryFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider height, float a, float b, float c, float d) { }
}
