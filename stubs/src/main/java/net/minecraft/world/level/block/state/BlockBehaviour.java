// Stand-in for Minecraft's BlockBehaviour: a block's properties and the interactions a block may override.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }

    public static class Properties {
        boolean hasCollision = true;
        float strength;

        public static Properties of() { return new Properties(); }
        /**
         * Keeps one value, where Minecraft's strength sets both destroy time and explosion
         * resistance from it.
         */
        public Properties strength(float strength) { this.strength = strength; return this; }
        /**
         * Only collision is turned off here; Minecraft also clears occlusion.
         */
        public Properties noCollission() { hasCollision = false; return this; }
    }
}
