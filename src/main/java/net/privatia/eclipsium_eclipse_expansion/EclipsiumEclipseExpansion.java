/*
 * Wires the mod into the loader at construction. The constructor binds the deferred registers to
 * the mod bus, adds two mod-bus listeners and registers the common config spec. It then puts
 * instances of two handlers on the game bus. Later, the common-setup listener queues the
 * biome-region registration as enqueued work. ModBlocks goes first because touching it initializes
 * the class, which adds its block items to ModItems.ITEMS before that register is bound.
 */
package net.privatia.eclipsium_eclipse_expansion;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlockEntities;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.config.EclipseConfig;
import net.privatia.eclipsium_eclipse_expansion.creativetab.ModCreativeTabs;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.event.ValleAmbientHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;
import net.privatia.eclipsium_eclipse_expansion.item.armor.EclipseArmorMaterial;
import net.privatia.eclipsium_eclipse_expansion.painting.ModPaintings;
import net.privatia.eclipsium_eclipse_expansion.particle.ModParticles;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomeRegions;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModConfiguredFeatures;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModPlacedFeatures;

/**
 * Entry point. Binds every register to the mod bus, registers the common config and the two
 * game-bus handlers that have no subscriber annotation.
 */
@Mod("eclipsium_eclipse_expansion")
public class EclipsiumEclipseExpansion {

    public EclipsiumEclipseExpansion(IEventBus modEventBus, ModContainer modContainer) {
        // Calling into ModBlocks initializes that class, so every block item field it declares is
        // already on ModItems.ITEMS when the next line binds that register.
        ModBlocks.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModPaintings.PAINTING_VARIANTS.register(modEventBus);
        // The armor material goes through a static method of its own rather than a register field;
        // the loading test expects its ARMOR_MATERIALS register to end up bound.
        EclipseArmorMaterial.register(modEventBus);
        ModBiomes.BIOMES.register(modEventBus);
        ModConfiguredFeatures.CONFIGURED_FEATURES.register(modEventBus);
        ModPlacedFeatures.PLACED_FEATURES.register(modEventBus);

        // Spawn placements are a mod-bus event, so this listener sits here and not on the game
        // bus; the event type is inferred from the static method's parameter.
        modEventBus.addListener(ModEntities::registerSpawnPlacements);
        modEventBus.addListener(this::commonSetup);

        // Registered as COMMON, so the spec loads on both sides; the loading test reads
        // ECLIPSE_INTERVAL_DAYS through this spec and expects 30.
        modContainer.registerConfig(ModConfig.Type.COMMON, EclipseConfig.SPEC);

        // Their listeners are instance methods, so an instance goes on the game bus
        NeoForge.EVENT_BUS.register(new EclipseEventHandler());
        NeoForge.EVENT_BUS.register(new ValleAmbientHandler());
    }

    /**
     * Runs on the mod bus after registration, which is why the biome regions can refer to the
     * already registered biomes.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // TerraBlender regions are registered on the main thread
        event.enqueueWork(ModBiomeRegions::register);
    }
}
