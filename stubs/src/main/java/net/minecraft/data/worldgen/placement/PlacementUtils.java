// Stand-in for Minecraft's PlacementUtils: makes a count modifier with a chance of extra tries.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public final class PlacementUtils {
    public static PlacementModifier countExtra(int count, float extraChance, int extraCount) { return new CountExtra(count, extraChance, extraCount); }

    public record CountExtra(int count, float extraChance, int extraCount) implements PlacementModifier { }
}
