// Stand-in for Minecraft's CherryTrunkPlacer: a trunk with branches; the host grows trees, so nothing here reads its values.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class CherryTrunkPlacer extends TrunkPlacer {
    public CherryTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, IntProvider branchCount, IntProvider branchHorizontalLength,
                             IntProvider branchStartOffsetFromTop, IntProvider branchEndOffsetFromTop) { }
}
