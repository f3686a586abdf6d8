/*
 * Defines resource keys for two configured tree features and a tree grower that chooses between
 * them when a sapling grows. The keys only name the features; the features themselves must exist
 * in the configured feature registry under these ids.
 */
package net.privatia.eclipsium_eclipse_expansion.world.biome;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ModTreeGrowers {

    public static final ResourceKey<ConfiguredFeature<?, ?>> ECLIPSE_TREE_KEY =
            ResourceKey.create(Registries.CONFIGURED_FEATURE,
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "eclipse_tree"));

    public static final ResourceKey<ConfiguredFeature<?, ?>> ECLIPSE_MEGA_TREE_KEY =
            ResourceKey.create(Registries.CONFIGURED_FEATURE,
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "eclipse_mega_tree"));

    /**
     * The arguments are a name, then the mega tree, the normal tree and the flower variant. The
     * mega key is tried when a 2x2 square of saplings grows, otherwise the normal key is used, and
     * the empty flower option means no separate tree is grown when flowers are nearby.
     */
    public static final TreeGrower ECLIPSE_TREE_GROWER = new TreeGrower(
            "eclipse",
            Optional.of(ECLIPSE_MEGA_TREE_KEY),
            Optional.of(ECLIPSE_TREE_KEY),
            Optional.empty()
    );
}
