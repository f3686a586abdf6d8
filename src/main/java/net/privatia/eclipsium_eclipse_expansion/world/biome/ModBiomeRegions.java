/*
 * Registers one EclipseRegion, named eclipse_region, with TerraBlender at weight 10; this must run
 * during mod setup, before worlds generate.
 */
package net.privatia.eclipsium_eclipse_expansion.world.biome;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Regions;

public class ModBiomeRegions {
    public static void register() {
        Regions.register(new EclipseRegion(
                ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "eclipse_region"),
                10
        ));
    }
}
