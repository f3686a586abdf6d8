// Stand-in for Minecraft's LeavesBlock: a plain block of that shape.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) { super(properties); }
}
