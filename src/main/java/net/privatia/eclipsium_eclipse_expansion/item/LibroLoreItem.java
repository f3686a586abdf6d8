package net.privatia.eclipsium_eclipse_expansion.item;

import net.minecraft.world.item.WrittenBookItem;

/**
 * Lore book. Its pages come from LibrosLore through WRITTEN_BOOK_CONTENT; using it opens the book.
 */
public class LibroLoreItem extends WrittenBookItem {

    public LibroLoreItem(Properties properties) {
        super(properties);
    }
}
