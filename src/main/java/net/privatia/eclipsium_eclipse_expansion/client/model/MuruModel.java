/*
 * Supplies GeckoLib with the geometry, texture and animation locations for MuruEntity, all under
 * the eclipsium_eclipse_expansion namespace and the muru2 asset name, which MuruRenderer uses to
 * draw the entity.
 */
package net.privatia.eclipsium_eclipse_expansion.client.model;

import net.minecraft.resources.ResourceLocation;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;

import software.bernie.geckolib.model.GeoModel;

public class MuruModel extends GeoModel<MuruEntity> {

    @Override
    public ResourceLocation getModelResource(MuruEntity muru) {
        return ResourceLocation.fromNamespaceAndPath(
                "eclipsium_eclipse_expansion",
                "geo/entity/muru2.geo.json"
        );
    }

    @Override
    public ResourceLocation getTextureResource(MuruEntity muru) {
        return ResourceLocation.fromNamespaceAndPath(
                "eclipsium_eclipse_expansion",
                "textures/entity/muru2.png"
        );
    }

    @Override
    public ResourceLocation getAnimationResource(MuruEntity muru) {
        return ResourceLocation.fromNamespaceAndPath(
                "eclipsium_eclipse_expansion",
                "animations/entity/muru2.animation.json"
        );
    }
}
