// Stand-in for Minecraft's PlacementUtils: makes a count modifier with a chance of extra tries.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public final class PlacementUtils {
    // As in the host, the chance is kept as one extra in a whole number of tries, else it throws
    public static PlacementModifier countExtra(int count, float extraChance, int extraCount) {
        float tries = 1.0f / extraChance;
        if (Math.abs(tries - (int) tries) > 1.0E-5f) throw new IllegalStateException("Extra chance " + extraChance + " is not one in a whole number");
        return new CountExtra(count, extraChance, extraCount);
    }

    public record CountExtra(int count, float extraChance, int extraCount) implements PlacementModifier { }
}
