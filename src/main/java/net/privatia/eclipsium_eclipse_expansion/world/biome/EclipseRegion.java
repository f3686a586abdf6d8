/*
 * Adds the valley biome to overworld generation through TerraBlender. The region claims one band
 * of climate parameters and maps every point in it to the valley biome key. The weight passed at
 * construction sets how often this region is chosen relative to other regions.
 */
package net.privatia.eclipsium_eclipse_expansion.world.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;

public class EclipseRegion extends Region {

    public EclipseRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // Each setter narrows one climate axis: cool, arid, inland, erosion band 0, surface depth,
        // and the ascending mid slice of normal weirdness. The builder expands these into a list
        // of parameter points covering their combinations.
        List<Climate.ParameterPoint> points = new ParameterUtils.ParameterPointListBuilder()
                .temperature(ParameterUtils.Temperature.COOL)
                .humidity(ParameterUtils.Humidity.ARID)
                .continentalness(ParameterUtils.Continentalness.INLAND)
                .erosion(ParameterUtils.Erosion.EROSION_0)
                .depth(ParameterUtils.Depth.SURFACE)
                .weirdness(ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING)
                .build();

        // Every point goes to the mapper with the same biome key, so the whole claimed band
        // resolves to the valley.
        for (Climate.ParameterPoint point : points) {
            mapper.accept(Pair.of(point, ModBiomes.VALLE_DEL_ECLIPSE.getKey()));
        }
    }
}
