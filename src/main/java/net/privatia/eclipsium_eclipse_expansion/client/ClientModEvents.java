/*
 * Client-only mod-bus subscriber that connects registered content to its visuals. When renderers
 * are registered, it pairs three entity types with their renderer constructors. During client
 * setup, it assigns cutout render layers to four blocks. Both handlers respond to mod-loading
 * events rather than to gameplay.
 */
package net.privatia.eclipsium_eclipse_expansion.client;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.client.renderer.ErranteDelEclipseRenderer;
import net.privatia.eclipsium_eclipse_expansion.client.renderer.MuruRenderer;
import net.privatia.eclipsium_eclipse_expansion.client.renderer.RednalRenderer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;

@EventBusSubscriber(modid = "eclipsium_eclipse_expansion", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer is passed as a constructor reference, so the game creates the renderer
        // itself later and supplies its own renderer context.
        event.registerEntityRenderer(ModEntities.MURU.get(), MuruRenderer::new);
        event.registerEntityRenderer(ModEntities.REDNAL.get(), RednalRenderer::new);
        event.registerEntityRenderer(ModEntities.ERRANTE_DEL_ECLIPSE.get(), ErranteDelEclipseRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the layer assignments to the main thread, because setup events can
        // run in parallel with other mods.
        event.enqueueWork(() -> {
            // Cutout layers discard transparent texels instead of blending them. The leaves use
            // the mipmapped variant; the sapling and both torch blocks use the plain one.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ECLIPSE_LEAVES.get(), RenderType.cutoutMipped());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ECLIPSE_SAPLING.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ANTORCHA_DEL_UMBRAL.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ANTORCHA_DEL_UMBRAL_WALL.get(), RenderType.cutout());
        });
    }
}
