package net.privatia.eclipsium_eclipse_expansion.item;

import net.minecraft.world.item.WrittenBookItem;

/**
 * El Códice de Rednal. Its pages come from ModCreativeTabs through WRITTEN_BOOK_CONTENT.
 */
public class CodiceRednalItem extends WrittenBookItem {

    public CodiceRednalItem(Properties properties) {
        super(properties);
    }
}
