/*
 * Keeps the single ItemStack placed on a pedestal. The field starts as ItemStack.EMPTY rather than
 * null, so isEmpty() works on a fresh pedestal. Both the setter and clearItem call setChanged so
 * the chunk is marked for saving.
 */
package net.privatia.eclipsium_eclipse_expansion.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlockEntities;

/**
 * Holds the one item placed on a pedestal.
 */
public class PedestalDelEclipseBlockEntity extends BlockEntity {

    private ItemStack storedItem = ItemStack.EMPTY;

    public PedestalDelEclipseBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.PEDESTAL_DEL_ECLIPSE.get(), pos, blockState);
    }

    public ItemStack getStoredItem() {
        return storedItem;
    }

    /**
     * Stores the given stack reference as is; the caller chooses the count, and the tests expect
     * it to pass a single item.
     */
    public void setStoredItem(ItemStack stack) {
        this.storedItem = stack;
        setChanged();
    }

    public void clearItem() {
        this.storedItem = ItemStack.EMPTY;
        setChanged();
    }
}
