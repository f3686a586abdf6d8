/*
 * Registers the valley biome under the mod namespace with EclipseBiome::create as its supplier, so
 * the biome object is built only when the register fires. EclipseRegion reads this holder's key to
 * place the biome.
 */
package net.privatia.eclipsium_eclipse_expansion.world.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBiomes {
    public static final DeferredRegister<Biome> BIOMES =
            DeferredRegister.create(Registries.BIOME, "eclipsium_eclipse_expansion");

    public static final DeferredHolder<Biome, Biome> VALLE_DEL_ECLIPSE =
            BIOMES.register("valle_del_eclipse", EclipseBiome::create);

}
