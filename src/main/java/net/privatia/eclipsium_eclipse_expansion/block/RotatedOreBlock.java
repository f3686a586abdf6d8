/*
 * Defines an ore block that drops experience from the given range and carries a pillar-style axis
 * property. The axis is set from the clicked face on placement and swapped between X and Z on
 * quarter-turn rotations.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import net.minecraft.core.Direction;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class RotatedOreBlock extends DropExperienceBlock {

    public RotatedOreBlock(IntProvider xpRange, BlockBehaviour.Properties properties) {
        super(xpRange, properties);
        // The default state stands on Y; this works because createBlockStateDefinition has already
        // added the axis property while the superclass was constructed.
        this.registerDefaultState(this.stateDefinition.any().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(RotatedPillarBlock.AXIS);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking a top or bottom face gives Y, an east or west face gives X, and a north or
        // south face gives Z.
        return this.defaultBlockState().setValue(RotatedPillarBlock.AXIS, context.getClickedFace().getAxis());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        switch (rotation) {
            // Quarter turns swap X and Z and leave Y alone; a half turn keeps every axis, so it
            // returns the state unchanged.
            case COUNTERCLOCKWISE_90, CLOCKWISE_90 -> {
                switch (state.getValue(RotatedPillarBlock.AXIS)) {
                    case X -> {
                        return state.setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z);
                    }
                    case Z -> {
                        return state.setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
                    }
                    default -> {
                        return state;
                    }
                }
            }
            default -> {
                return state;
            }
        }
    }
}
