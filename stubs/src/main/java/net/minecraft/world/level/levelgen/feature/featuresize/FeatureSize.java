// Stand-in for Minecraft's FeatureSize: how much clear space a tree needs around its trunk.
package net.minecraft.world.level.levelgen.feature.featuresize;

public abstract class FeatureSize { }
