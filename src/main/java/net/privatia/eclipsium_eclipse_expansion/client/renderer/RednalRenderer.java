package net.privatia.eclipsium_eclipse_expansion.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;

/**
 * Renderer invisible para Rednal.
 * No renderiza el cuerpo ni sombra.
 */
public class RednalRenderer extends MobRenderer<RednalEntity, HumanoidModel<RednalEntity>> {

    /**
     * Any skin satisfies getTextureLocation here, because isBodyVisible returning false keeps the
     * body from rendering normally.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

    /**
     * The inner-armor player layer only provides a humanoid shape. The third argument is the
     * shadow radius.
     */
    public RednalRenderer(EntityRendererProvider.Context context) {
        // radio de sombra 0 para que no se vea la sombra típica de Steve
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)), 0f);
    }

    @Override
    public ResourceLocation getTextureLocation(RednalEntity entity) {
        return TEXTURE;
    }

    // Invisible: no renderiza el modelo base
    @Override
    protected boolean isBodyVisible(RednalEntity entity) {
        return false;
    }
}
