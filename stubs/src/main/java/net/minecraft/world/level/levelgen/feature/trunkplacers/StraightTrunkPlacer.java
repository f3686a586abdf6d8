// Stand-in for Minecraft's StraightTrunkPlacer: a trunk that goes straight up; the host grows trees, so nothing here reads its values.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class StraightTrunkPlacer extends TrunkPlacer {
    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) { }
}
