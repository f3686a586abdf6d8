// Stand-in for Minecraft's CherryTrunkPlacer: a trunk with branches, their count, length and start and end offsets.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class CherryTrunkPlacer extends TrunkPlacer {
    public final IntProvider branchCount, branchHorizontalLength, branchStartOffsetFromTop, branchEndOffsetFromTop;

    public CherryTrunkPlacer(int baseHeight, int heightRandA, int heightRandB, IntProvider branchCount, IntProvider branchHorizontalLength,
                             IntProvider branchStartOffsetFromTop, IntProvider branchEndOffsetFromTop) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchCount = branchCount; this.branchHorizontalLength = branchHorizontalLength;
        this.branchStartOffsetFromTop = branchStartOffsetFromTop; this.branchEndOffsetFromTop = branchEndOffsetFromTop;
    }
}
