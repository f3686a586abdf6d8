// Stand-in for Minecraft's Feature: a kind of world feature, named by the configuration it takes.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class Feature<FC> {
    public static final Feature<TreeConfiguration> TREE = new Feature<>();
}
