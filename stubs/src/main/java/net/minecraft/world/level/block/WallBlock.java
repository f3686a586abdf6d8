// Stand-in for Minecraft's WallBlock: a plain block of that shape.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) { super(properties); }
}
