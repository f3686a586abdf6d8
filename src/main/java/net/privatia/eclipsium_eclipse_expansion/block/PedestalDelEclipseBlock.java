/*
 * Implements a one-slot pedestal block. Using an item on an empty pedestal stores a single copy in
 * its block entity, and using it while something is stored gives that item back to the player,
 * dropping it if the inventory is full. Both interaction methods share the same take-out steps and
 * act only on the server, and the altar later reads and clears the stored item.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.privatia.eclipsium_eclipse_expansion.block.entity.PedestalDelEclipseBlockEntity;

import org.jetbrains.annotations.Nullable;

public class PedestalDelEclipseBlock extends Block implements EntityBlock {

    public PedestalDelEclipseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Con item en mano: intenta poner el item en el pedestal.
     * Si el pedestal ya tiene un item, lo devuelve al jugador en su lugar.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state,
                                               Level level, BlockPos pos, Player player,
                                               InteractionHand hand, BlockHitResult hit) {
        // The client only reports success; the server performs the actual transfer.
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof PedestalDelEclipseBlockEntity pedestalBE) {
            // An occupied pedestal is always emptied first, even when the player holds an item,
            // and that held item is not placed in the same click.
            if (!pedestalBE.getStoredItem().isEmpty()) {
                // Devolver item actual al jugador (se suelta si el inventario está lleno)
                ItemStack retirado = pedestalBE.getStoredItem().copy();
                // The inventory takes whatever fits from the copy, and any remainder is dropped at
                // the player.
                if (!player.getInventory().add(retirado)) {
                    player.drop(retirado, false);
                }
                // Cleared only after the copy exists, so the stack handed out is independent of
                // the slot being emptied.
                pedestalBE.clearItem();
                player.sendSystemMessage(Component.literal("§7Item retirado del pedestal."));
                return ItemInteractionResult.SUCCESS;
            }
            // Poner 1 item del stack en el pedestal
            if (!stack.isEmpty()) {
                // Stores exactly one item, so a held stack of 16 leaves 15 in hand and 1 on the
                // pedestal.
                pedestalBE.setStoredItem(stack.copyWithCount(1));
                stack.shrink(1);
                player.sendSystemMessage(Component.literal("§7Item colocado en el pedestal."));
                return ItemInteractionResult.SUCCESS;
            }
        }
        // Reached with an empty hand on an empty pedestal or when the block entity is missing,
        // letting the default interaction run.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Sin item en mano: devuelve el item del pedestal al jugador.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                                Player player, BlockHitResult hit) {
        // Same take-out steps as useItemOn for an empty hand; an empty pedestal passes.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof PedestalDelEclipseBlockEntity pedestalBE) {
            if (!pedestalBE.getStoredItem().isEmpty()) {
                ItemStack retirado = pedestalBE.getStoredItem().copy();
                if (!player.getInventory().add(retirado)) {
                    player.drop(retirado, false);
                }
                pedestalBE.clearItem();
                player.sendSystemMessage(Component.literal("§7Item retirado del pedestal."));
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PedestalDelEclipseBlockEntity(pos, state);
    }
}
