/*
 * Draws MuruEntity through GeckoLib with MuruModel, with no ground shadow and a red tint while the
 * entity is hurt.
 */
package net.privatia.eclipsium_eclipse_expansion.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.privatia.eclipsium_eclipse_expansion.client.model.MuruModel;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MuruRenderer extends GeoEntityRenderer<MuruEntity> {

    public MuruRenderer(EntityRendererProvider.Context context) {
        super(context, new MuruModel());
        // A zero radius stops the base entity renderer from drawing a shadow.
        this.shadowRadius = 0.0f;
    }

    @Override
    public int getPackedOverlay(MuruEntity entity, float u, float partialTick) {
        // The u argument is ignored and the white-flash coordinate is fixed at 0; the hurt flag
        // turns on the red overlay while hurtTime is above zero.
        return OverlayTexture.pack(0.0f, entity.hurtTime > 0);
    }
}
