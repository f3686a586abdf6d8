// Stand-in for Minecraft's CherryFoliagePlacer: a wide canopy of some height, with its four shape chances kept as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class CherryFoliagePlacer extends FoliagePlacer {
    public final IntProvider height;
    public final float[] chances;

    public CherryFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider height, float a, float b, float c, float d) {
        super(radius, offset); this.height = height; chances = new float[] {a, b, c, d};
    }
}
