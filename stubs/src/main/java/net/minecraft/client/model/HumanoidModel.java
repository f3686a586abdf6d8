// Stand-in for Minecraft's HumanoidModel: a humanoid body baked from one model layer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) { this.root = root; }

    /**
     * Only the single root quad is drawn, whereas Minecraft's humanoid model renders its head,
     * body, arms and legs as separate parts.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) { root.render(poseStack, consumer, packedLight, packedOverlay); }
}
