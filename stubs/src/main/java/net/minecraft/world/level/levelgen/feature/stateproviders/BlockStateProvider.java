// Stand-in for Minecraft's BlockStateProvider: gives the block state a tree part is made of.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateProvider {
    private final BlockState state;

    private BlockStateProvider(BlockState state) { this.state = state; }

    public static BlockStateProvider simple(BlockState state) { return new BlockStateProvider(state); }
    public BlockState getState() { return state; }
}
