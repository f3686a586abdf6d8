// Stand-in for Minecraft's ServerPlayerGameMode: the host's steps for using an item, on a block or in the air.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** Uses the held item in the air; the hand takes the stack the item hands back. */
    public InteractionResult useItem(ServerLevel level, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = player.getItemInHand(hand).getItem().use(level, player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Right-clicks a block: its useItemOn, then useWithoutItem when it passes with the main hand. */
    public InteractionResult useItemOn(ServerLevel level, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        ItemInteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            return state.useWithoutItem(level, player, hit);
        }
        return result == ItemInteractionResult.FAIL ? InteractionResult.FAIL : InteractionResult.SUCCESS;
    }
}
