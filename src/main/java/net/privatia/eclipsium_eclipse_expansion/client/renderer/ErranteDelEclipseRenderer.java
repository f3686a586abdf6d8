/*
 * Draws the Errante del Eclipse with the vanilla player model layer and one fixed texture for
 * every instance. The 0.5 passed up is the shadow radius, which is why ClientTest sees a shadow
 * batch after the texture batch.
 */
package net.privatia.eclipsium_eclipse_expansion.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.privatia.eclipsium_eclipse_expansion.entity.ErranteDelEclipseEntity;

/**
 * Humanoid renderer for the Errante del Eclipse.
 */
public class ErranteDelEclipseRenderer extends MobRenderer<ErranteDelEclipseEntity, HumanoidModel<ErranteDelEclipseEntity>> {

    /**
     * Resolves under the mod's assets folder, so the PNG must sit at
     * textures/entity/errante_del_eclipse.png there.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "eclipsium_eclipse_expansion", "textures/entity/errante_del_eclipse.png");

    public ErranteDelEclipseRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(ErranteDelEclipseEntity entity) {
        return TEXTURE;
    }
}
