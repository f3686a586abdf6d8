// Stand-in for Minecraft's BlockPlaceContext: where and against which face a block is being placed.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;

public record BlockPlaceContext(BlockHitResult hitResult) {
    public Direction getClickedFace() { return hitResult.getDirection(); }
}
