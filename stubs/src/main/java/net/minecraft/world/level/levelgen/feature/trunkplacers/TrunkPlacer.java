// Stand-in for Minecraft's TrunkPlacer: how a tree's trunk is laid out.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public abstract class TrunkPlacer { }
