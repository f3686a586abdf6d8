// Stand-in for GeckoLib's GeoEntityRenderer: records the entity's body with its model's texture, then the shadow.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }

    @Override public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    /**
     * The hurt flag is always false, while GeckoLib sets it for a hurt or dying living entity,
     * tinting it red.
     */
    public int getPackedOverlay(T animatable, float u, float partialTick) { return OverlayTexture.pack(u, false); }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model is drawn without animation, unlike GeckoLib, which poses the bones first.
        new ModelPart(new ModelLayerLocation(model.getModelResource(entity), "main")).render(poseStack,
                buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight, getPackedOverlay(entity, 0, partialTick));
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
