// Stand-in for Minecraft's Ingredient: the items a recipe or repair accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record Ingredient(ItemLike[] items) implements Predicate<ItemStack> {
    public static Ingredient of(ItemLike... items) { return new Ingredient(items); }

    @Override public boolean test(ItemStack stack) { return Arrays.stream(items).anyMatch(i -> stack.is(i.asItem())); }
}
