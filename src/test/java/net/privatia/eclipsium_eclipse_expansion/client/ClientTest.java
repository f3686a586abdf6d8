/*
 * Checks the client side on a test client. client() resets Minecraft over a fresh test server and
 * adds a local player at the origin. draw renders one entity through the renderer the mod
 * registered and reports each buffer that got vertices as its render type name plus texture path.
 * The three cases cover models, textures, the hurt overlay and block layers, then the eclipse sky
 * and fog, then the Muru static effect as its intensity builds and fades.
 */
package net.privatia.eclipsium_eclipse_expansion.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModLoader;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.client.renderer.MuruRenderer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;

import org.junit.jupiter.api.Test;

class ClientTest {

    /** A fresh client whose local player stands at 0 0 0 in a client level. */
    private static Minecraft client() {
        // Starting the test server first leaves no eclipse running from an earlier case.
        TestServer.start();
        Minecraft mc = Minecraft.reset();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level, "Dev");
        mc.level.addFreshEntity(mc.player);
        return mc;
    }

    /** Draws the entity with the renderer the mod registered for its type, and names the buffers that got vertices. */
    private static <T extends Entity> List<String> draw(EntityType<T> type, T entity) {
        EntityRenderer<T> renderer = ModLoader.renderers().createRenderer(type);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(entity, 0, 0, new PoseStack(), buffers, 0);
        buffers.endBatch();
        // Only buffers that received vertices count, so an entity that draws nothing gives an
        // empty list, as Rednal does below.
        return buffers.batches.stream().filter(b -> !b.vertices().isEmpty())
                .map(b -> b.type().name() + " " + ((net.minecraft.client.renderer.RenderStateShard.TextureStateShard) b.type().state().shards.get(0)).texture.getPath()).toList();
    }

    @Test
    void renderersAndRenderLayersAreRegistered() {
        Minecraft mc = client();
        MuruEntity muru = ModEntities.MURU.get().create(mc.level);
        MuruRenderer muruRenderer = (MuruRenderer) ModLoader.renderers().createRenderer(ModEntities.MURU.get());
        // Model and animation both resolve to the muru2 files in the mod's namespace.
        assertEquals("geo/entity/muru2.geo.json", muruRenderer.getGeoModel().getModelResource(muru).getPath());
        assertEquals("animations/entity/muru2.animation.json", muruRenderer.getGeoModel().getAnimationResource(muru).getPath());
        assertEquals(List.of("entity_cutout_no_cull textures/entity/muru2.png"), draw(ModEntities.MURU.get(), muru));
        // The upper 16 bits of the packed overlay are the vertical coordinate: 10 while unhurt,
        // and 3, the red hurt tint, once hurtTime is above zero.
        assertEquals(10, muruRenderer.getPackedOverlay(muru, 0, 0) >> 16);
        muru.hurtTime = 5;
        assertEquals(3, muruRenderer.getPackedOverlay(muru, 0, 0) >> 16);

        assertEquals(List.of(), draw(ModEntities.REDNAL.get(), ModEntities.REDNAL.get().create(mc.level)));
        // The Errante draws its texture batch, then the shadow batch that comes from the 0.5
        // shadow radius.
        assertEquals(List.of("entity_cutout_no_cull textures/entity/errante_del_eclipse.png", "entity_shadow textures/misc/shadow.png"),
                draw(ModEntities.ERRANTE_DEL_ECLIPSE.get(), ModEntities.ERRANTE_DEL_ECLIPSE.get().create(mc.level)));

        // Leaves use cutoutMipped, while the sapling and both torch blocks use plain cutout.
        assertSame(RenderType.cutoutMipped(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.ECLIPSE_LEAVES.get()));
        for (var block : List.of(ModBlocks.ECLIPSE_SAPLING, ModBlocks.ANTORCHA_DEL_UMBRAL, ModBlocks.ANTORCHA_DEL_UMBRAL_WALL))
            assertSame(RenderType.cutout(), ItemBlockRenderTypes.getRenderLayer(block.get()));
    }

    @Test
    void theEclipseSkyAndFogAreDrawnOnlyWhileAnEclipseIsActive() {
        Minecraft mc = client();
        ServerLevel server = TestServer.start().serverLevel();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();

        // With no eclipse, the sky pass adds no batches and fog red stays at its plain 0.5.
        Minecraft.Frame plain = mc.renderFrame(0);
        assertEquals(List.of(), buffers.batches);
        assertEquals(0.5f, plain.fog().getRed());

        // The frame rendered between start and stop is the only one that sees the eclipse, so its
        // batches and fog carry the eclipse drawing.
        EclipseEventHandler.forceStart(server);
        Minecraft.Frame dark = mc.renderFrame(0);
        EclipseEventHandler.forceStop(server);

        // The sun comes first, then the moon. Each is one quad of four vertices drawn without
        // culling, at y 100 for the sun and y -100 for the moon.
        assertEquals(List.of("eclipse_sun", "eclipse_moon"), buffers.batches.stream().map(b -> b.type().name()).toList());
        for (var batch : buffers.batches) {
            assertEquals(4, batch.vertices().size());
            assertFalse(batch.cull());
            float height = batch.type().name().equals("eclipse_sun") ? 100 : -100;
            batch.vertices().forEach(v -> assertEquals(height, v.pos.y, 1e-3));
        }
        // Culling is back on afterwards, so the eclipse sky pass restores the render state it
        // changed.
        assertTrue(RenderSystem.isCullEnabled());
        // Fog colour is scaled to 15%: red 0.5 becomes 0.075 and green 0.7 becomes 0.105.
        assertEquals(0.5f * 0.15f, dark.fog().getRed(), 1e-6);
        assertEquals(0.7f * 0.15f, dark.fog().getGreen(), 1e-6);
    }

    @Test
    void muruStaticFollowsTheNearestMuruThroughItsThresholds() {
        Minecraft mc = client();
        MuruEntity muru = ModEntities.MURU.get().create(mc.level);
        // Forty blocks away the effect stays off: FOV remains 70, yaw 0 and there are no GUI
        // fills.
        muru.moveTo(40, 0, 0, 0, 0);
        mc.level.addFreshEntity(muru);
        for (int i = 0; i < 5; i++) mc.tick();
        Minecraft.Frame far = mc.renderFrame(0);
        assertEquals(70, far.fov().getFOV());
        assertEquals(0, far.angles().getYaw());
        assertEquals(List.of(), far.gui().fills);

        // One block away the intensity rises 8% of the way to 29/30 each tick
        muru.moveTo(1, 0, 0, 0, 0);
        mc.tick();
        Minecraft.Frame faint = mc.renderFrame(0);
        assertNotEquals(70, faint.fov().getFOV());
        assertNotEquals(0, faint.angles().getYaw());
        // At this faint intensity the overlay draws 46 fill rectangles.
        assertEquals(46, faint.gui().fills.size());
        mc.tick();
        assertEquals(List.of(), mc.getSoundManager().played);
        mc.tick();
        // The first sound starts on the third tick at one block, not on the first or second.
        assertEquals(1, mc.getSoundManager().played.size());
        // Its volume follows the intensity; its pitch falls between 0.8 and 1.2
        SoundInstance sound = mc.getSoundManager().played.get(0);
        // Three ticks at 8% cover 1 − 0.92³ of the way from zero. With 0.92³ ≈ 0.7787, that gives
        // an intensity of 29/30 × 0.2213 ≈ 0.2139, and a volume of 0.8 × 0.2139 ≈ 0.171.
        assertEquals(0.8f * 29 / 30 * (1 - 0.92f * 0.92f * 0.92f), sound.getVolume(), 1e-4);
        assertTrue(sound.getPitch() >= 0.8f && sound.getPitch() <= 1.2f, "pitch " + sound.getPitch());

        // The sound ends; a new one waits for the 30-tick cooldown
        mc.getSoundManager().stop(mc.getSoundManager().played.get(0));
        // After the manual stop, 29 ticks keep the count at one and the 30th brings the second
        // sound.
        for (int i = 0; i < 29; i++) mc.tick();
        assertEquals(1, mc.getSoundManager().played.size());
        mc.tick();
        assertEquals(2, mc.getSoundManager().played.size());

        // After 33 ticks one block away, 1 − 0.92³³ ≈ 0.936 of 29/30 gives about 0.905. So (0.905
        // − 0.5) × 2 × 80 = 64.8, truncated to 64; the assertion allows 1 either way.
        int vignette = (int) ((0.905f - 0.5f) * 2 * 80);
        // Keeps only the fills 320 wide and 40 tall and takes their alpha, the top byte of the
        // colour.
        List<Integer> border = mc.renderFrame(0).gui().fills.stream().filter(f -> f.x2() - f.x1() == 320 && f.y2() - f.y1() == 40)
                .map(f -> f.color() >>> 24).toList();
        assertEquals(2, border.size());
        assertEquals(vignette, border.get(0), 1);

        // Once the Muru is gone, 30 ticks stop the second sound; it is entry 1 in the stopped
        // list, entry 0 being the sound stopped by hand above.
        muru.discard();
        for (int i = 0; i < 30; i++) mc.tick();
        assertEquals(List.of(mc.getSoundManager().played.get(1)), mc.getSoundManager().stopped.subList(1, 2));
    }
}
