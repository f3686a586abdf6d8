/*
 * Block entity with no state or behaviour of its own; its constructor binds the registered
 * ALTAR_DEL_ECLIPSE type to the given position and block state.
 */
package net.privatia.eclipsium_eclipse_expansion.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlockEntities;

public class AltarDelEclipseBlockEntity extends BlockEntity {

    public AltarDelEclipseBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.ALTAR_DEL_ECLIPSE.get(), pos, blockState);
    }
}
