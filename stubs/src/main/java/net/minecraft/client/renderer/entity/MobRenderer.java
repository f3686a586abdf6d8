// Stand-in for Minecraft's MobRenderer: records the model's body with the entity's texture while isBodyVisible holds, then the shadow.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    private final M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected boolean isBodyVisible(T entity) { return !entity.isInvisible(); }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Rotations, scaling and render layers are skipped; the overlay's white flash is always 0,
        // and only hurtTime above 0 picks the red row.
        if (isBodyVisible(entity)) model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))),
                packedLight, OverlayTexture.pack(0, entity.hurtTime > 0));
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
