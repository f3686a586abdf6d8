// Stand-in for Minecraft's SaplingBlock: a sapling that grows through its tree grower; growing is the host's, so nothing here reads it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;

public class SaplingBlock extends Block {
    public SaplingBlock(TreeGrower treeGrower, Properties properties) {
        super(properties);
    }
}
