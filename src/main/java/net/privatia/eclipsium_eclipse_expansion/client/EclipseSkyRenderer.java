/*
 * While EclipseEventHandler reports an eclipse, draws a textured sun quad and a moon quad into the
 * sky each frame and darkens the fog colour. The two RenderTypes are built once. They skip depth
 * testing and write colour only, so the quads show over the already drawn sky without touching the
 * depth buffer. onRenderSky reacts only to the AFTER_SKY stage. It rotates each quad by the
 * inverse camera rotation and by the day fraction, then flushes that quad's batch immediately.
 * onFogColor scales every computed fog colour while the eclipse lasts.
 */
package net.privatia.eclipsium_eclipse_expansion.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

@EventBusSubscriber(modid = "eclipsium_eclipse_expansion", value = Dist.CLIENT)
public class EclipseSkyRenderer {

    private static final ResourceLocation ECLIPSE_SUN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "textures/environment/eclipse_sun.png");
    private static final ResourceLocation ECLIPSE_MOON_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "textures/environment/eclipse_moon.png");

    /**
     * Draws opaque textured quads with position, UV and colour per vertex. There is no depth test
     * and no depth write, so the sun is painted over the sky whatever the depth.
     * createCompositeState(false) gives it no outline pass.
     */
    private static final RenderType ECLIPSE_SUN_RENDER_TYPE = RenderType.create(
            "eclipse_sun",
            DefaultVertexFormat.POSITION_TEX_COLOR,
            VertexFormat.Mode.QUADS,
            256 * 3072,
            false,
            true,
            RenderType.CompositeState.builder()
                    .setShaderState(new RenderStateShard.ShaderStateShard(GameRenderer::getPositionTexColorShader))
                    .setTextureState(new RenderStateShard.TextureStateShard(ECLIPSE_SUN_TEXTURE, false, false))
                    .setTransparencyState(RenderType.NO_TRANSPARENCY)
                    .setDepthTestState(RenderType.NO_DEPTH_TEST)
                    .setWriteMaskState(RenderType.COLOR_WRITE)
                    .createCompositeState(false)
    );

    /**
     * Identical to the sun type except for the texture; a separate type is needed because each one
     * binds a single texture.
     */
    private static final RenderType ECLIPSE_MOON_RENDER_TYPE = RenderType.create(
            "eclipse_moon",
            DefaultVertexFormat.POSITION_TEX_COLOR,
            VertexFormat.Mode.QUADS,
            256 * 3072,
            false,
            true,
            RenderType.CompositeState.builder()
                    .setShaderState(new RenderStateShard.ShaderStateShard(GameRenderer::getPositionTexColorShader))
                    .setTextureState(new RenderStateShard.TextureStateShard(ECLIPSE_MOON_TEXTURE, false, false))
                    .setTransparencyState(RenderType.NO_TRANSPARENCY)
                    .setDepthTestState(RenderType.NO_DEPTH_TEST)
                    .setWriteMaskState(RenderType.COLOR_WRITE)
                    .createCompositeState(false)
    );

    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        // The event fires for several stages of each level render; all stages except AFTER_SKY are
        // skipped, so the quads are drawn right after the vanilla sky.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
        if (!EclipseEventHandler.isEclipseActive()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        PoseStack poseStack = event.getPoseStack();
        // getTimeOfDay gives the fraction of the day cycle, interpolated with the partial tick so
        // the rotation moves smoothly between ticks.
        float timeOfDay = mc.level.getTimeOfDay(event.getPartialTick().getGameTimeDeltaPartialTick(true));

        // --- Sol Eclipsado ---
        poseStack.pushPose();

        // Rotar para seguir al sol (que sale por el ESTE)
        Quaternionf cameraRotation = new Quaternionf(mc.gameRenderer.getMainCamera().rotation()).conjugate();
        // Multiplying by the conjugate, which is the inverse of a unit quaternion, counters the
        // camera's orientation, so the quads are placed in a frame that does not turn with the
        // view.
        poseStack.mulPose(cameraRotation);
        poseStack.mulPose(Axis.YP.rotationDegrees(-90f)); // Ajuste para que salga por el ESTE
        // Rolls around Z by one full turn per day cycle; for example, a day fraction of 0.25 gives
        // 90 degrees and 0.5 gives 180.
        poseStack.mulPose(Axis.ZP.rotationDegrees(timeOfDay * 360.0f)); // Seguir al sol

        // Half the side length: corners at plus or minus 20 make each quad 40 units wide.
        float size = 20.0f;

        // Usar RenderSystem para deshabilitar culling
        RenderSystem.disableCull();

        Matrix4f matrix = poseStack.last().pose();
        MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
        VertexConsumer sunConsumer = buffer.getBuffer(ECLIPSE_SUN_RENDER_TYPE);

        // Posicion del sol (100 bloques de altura)
        float sunHeight = 100.0f;

        // The corners go around the plane y = 100 of the rotated frame, with UVs covering the
        // texture exactly once. Opaque white vertex colour leaves the texture colours unchanged.
        sunConsumer.addVertex(matrix, -size, sunHeight, -size).setUv(0, 0).setColor(255, 255, 255, 255);
        sunConsumer.addVertex(matrix, +size, sunHeight, -size).setUv(1, 0).setColor(255, 255, 255, 255);
        sunConsumer.addVertex(matrix, +size, sunHeight, +size).setUv(1, 1).setColor(255, 255, 255, 255);
        sunConsumer.addVertex(matrix, -size, sunHeight, +size).setUv(0, 1).setColor(255, 255, 255, 255);

        // Submits the sun vertices now, before the moon is queued, so the sun is drawn during this
        // stage rather than with later batches.
        buffer.endBatch(ECLIPSE_SUN_RENDER_TYPE);

        RenderSystem.enableCull();
        // Popping restores the pose stack, so the moon's rotations start from the event's original
        // pose and not on top of the sun's.
        poseStack.popPose();

        // --- Luna Eclipsada (sale por el OESTE) ---
        poseStack.pushPose();

        // Rotar para seguir a la luna (opuesta al sol)
        poseStack.mulPose(new Quaternionf(mc.gameRenderer.getMainCamera().rotation()).conjugate());
        // The same rotations as the sun, so both bodies share one rotated frame.
        poseStack.mulPose(Axis.YP.rotationDegrees(-90f));
        poseStack.mulPose(Axis.ZP.rotationDegrees(timeOfDay * 360.0f));

        // Deshabilitar culling para la luna
        RenderSystem.disableCull();

        matrix = poseStack.last().pose();
        VertexConsumer moonConsumer = buffer.getBuffer(ECLIPSE_MOON_RENDER_TYPE);

        // Negating the height puts the moon on the opposite side of that frame, 180 degrees from
        // the sun.
        float moonHeight = -100.0f;

        moonConsumer.addVertex(matrix, -size, moonHeight, -size).setUv(0, 0).setColor(255, 255, 255, 255);
        moonConsumer.addVertex(matrix, +size, moonHeight, -size).setUv(1, 0).setColor(255, 255, 255, 255);
        moonConsumer.addVertex(matrix, +size, moonHeight, +size).setUv(1, 1).setColor(255, 255, 255, 255);
        moonConsumer.addVertex(matrix, -size, moonHeight, +size).setUv(0, 1).setColor(255, 255, 255, 255);

        // Flushes the moon batch separately, because it uses a different texture and render type.
        buffer.endBatch(ECLIPSE_MOON_RENDER_TYPE);

        RenderSystem.enableCull();
        poseStack.popPose();
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        // Fog colour is computed repeatedly, so the darkening lasts exactly as long as the eclipse
        // is reported active.
        if (!EclipseEventHandler.isEclipseActive()) return;

        // Each channel keeps 15% of its value; for example, a red of 0.8 becomes 0.12.
        float darkenFactor = 0.15f;
        event.setRed(event.getRed() * darkenFactor);
        event.setGreen(event.getGreen() * darkenFactor);
        event.setBlue(event.getBlue() * darkenFactor);
    }
}
