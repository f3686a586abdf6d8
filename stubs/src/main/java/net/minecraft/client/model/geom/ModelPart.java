// Stand-in for Minecraft's ModelPart: a baked layer whose render records one upright body quad, 1 wide and 2 tall.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public record ModelPart(ModelLayerLocation layer) {
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        for (int i = 0; i < 4; i++) consumer.addVertex(poseStack.last().pose(), i == 1 || i == 2 ? 0.5f : -0.5f, i < 2 ? 0 : 2, 0).setUv(i == 1 || i == 2 ? 1 : 0, i < 2 ? 1 : 0);
    }
}
