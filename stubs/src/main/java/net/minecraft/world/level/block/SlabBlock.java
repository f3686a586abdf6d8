// Stand-in for Minecraft's SlabBlock: a plain block of that shape.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) { super(properties); }
}
