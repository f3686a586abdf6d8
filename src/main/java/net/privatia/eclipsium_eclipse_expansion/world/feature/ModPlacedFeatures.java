/*
 * Sets how often and where the eclipse tree and bush spawn by pairing each configured feature with
 * a chain of placement steps. Each chain runs in order. It picks a count of tries per chunk and
 * scatters each try across the chunk. It then moves the try to the world-generation surface and
 * drops any position whose biome does not list the feature.
 */
package net.privatia.eclipsium_eclipse_expansion.world.feature;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPlacedFeatures {
    public static final DeferredRegister<PlacedFeature> PLACED_FEATURES =
            DeferredRegister.create(Registries.PLACED_FEATURE, "eclipsium_eclipse_expansion");

    /**
     * Holder.direct wraps the configured feature value itself, so its get() runs when this
     * supplier runs and needs the configured-feature entry to be already bound. There are 150
     * tries per chunk, and 153 half the time.
     */
    public static final DeferredHolder<PlacedFeature, PlacedFeature> ECLIPSE_TREE_PLACED =
            PLACED_FEATURES.register("eclipse_tree_placed", () -> new PlacedFeature(
                    Holder.direct(ModConfiguredFeatures.ECLIPSE_TREE.get()),
                    List.of(PlacementUtils.countExtra(150, 0.5f, 3),
                            InSquarePlacement.spread(),
                            HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG),
                            BiomeFilter.biome())));

    /**
     * Same order as the tree. The base is 100 tries per chunk, with a one in three chance of 3
     * extra. The chance must be one in a whole number of tries.
     */
    public static final DeferredHolder<PlacedFeature, PlacedFeature> ECLIPSE_BUSH_PLACED =
            PLACED_FEATURES.register("eclipse_bush_placed", () -> new PlacedFeature(
                    Holder.direct(ModConfiguredFeatures.ECLIPSE_BUSH.get()),
                    List.of(PlacementUtils.countExtra(100, 1.0f / 3.0f, 3),
                            InSquarePlacement.spread(),
                            HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG),
                            BiomeFilter.biome())));
}
