// Stand-in for Minecraft's BlockEntity: the base of the data kept at one block position; the host keeps it by position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { }

    /** Marks the data for saving; the stand-in saves nothing. */
    public void setChanged() { }
}
