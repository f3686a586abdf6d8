// Stand-in for Minecraft's EntityRenderer: render records a ground shadow quad when the shadow radius is above 0.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    private static final ResourceLocation SHADOW = ResourceLocation.withDefaultNamespace("textures/misc/shadow.png");

    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) { }

    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Minecraft draws shadows in its render dispatcher, fading them with distance; here one
        // flat square is added at the feet, so radius 0.5 gives corners at ±0.5.
        if (shadowRadius <= 0) return;
        VertexConsumer shadow = buffer.getBuffer(RenderType.entityShadow(SHADOW));
        for (int i = 0; i < 4; i++) shadow.addVertex(poseStack.last().pose(), i == 1 || i == 2 ? shadowRadius : -shadowRadius, 0, i < 2 ? -shadowRadius : shadowRadius);
    }
}
