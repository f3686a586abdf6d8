/*
 * Starts a server around the loaded mod and checks, in one ordered method, that its parts joined
 * up. The checks are: every listed deferred register's entries are bound, the config value is
 * read, and the Valle ambient handler and the eclipse spawn handler respond on the game bus. After
 * those, a TerraBlender region, two entities and two commands must exist. The eclipse is started
 * and stopped around the spawn check only, so it does not carry into the later assertions.
 */
package net.privatia.eclipsium_eclipse_expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlockEntities;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.config.EclipseConfig;
import net.privatia.eclipsium_eclipse_expansion.creativetab.ModCreativeTabs;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;
import net.privatia.eclipsium_eclipse_expansion.item.armor.EclipseArmorMaterial;
import net.privatia.eclipsium_eclipse_expansion.painting.ModPaintings;
import net.privatia.eclipsium_eclipse_expansion.particle.ModParticles;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;
import net.privatia.eclipsium_eclipse_expansion.world.biome.EclipseRegion;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModConfiguredFeatures;
import net.privatia.eclipsium_eclipse_expansion.world.feature.ModPlacedFeatures;

import org.junit.jupiter.api.Test;

import terrablender.api.Regions;

class LoadingTest {

    @Test
    void theModLoadsWithEveryPartJoined() {
        ServerPlayer dev = Main.start();
        ServerLevel level = dev.serverLevel();

        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModBlockEntities.BLOCK_ENTITY_TYPES,
                ModEntities.ENTITY_TYPES, ModCreativeTabs.CREATIVE_MODE_TABS, ModSounds.SOUND_EVENTS, ModParticles.PARTICLE_TYPES,
                ModPaintings.PAINTING_VARIANTS, EclipseArmorMaterial.ARMOR_MATERIALS, ModBiomes.BIOMES,
                ModConfiguredFeatures.CONFIGURED_FEATURES, ModPlacedFeatures.PLACED_FEATURES)) {
            // isBound turns true only after the register fired for its registry; the message lists
            // the entries, so a failure shows which ones stayed unbound.
            assertTrue(register.getEntries().stream().allMatch(h -> h.isBound()), register.getEntries().toString());
        }
        // Reading a config value before the spec is loaded throws, so this also confirms the
        // COMMON config registered in the entry point was loaded.
        assertEquals(30, EclipseConfig.ECLIPSE_INTERVAL_DAYS.get());

        // ValleAmbientHandler plays the Valle's sound to a player in the biome
        level.biomes = pos -> ModBiomes.VALLE_DEL_ECLIPSE;
        // One tick is enough: with every position reading as the Valle, the handler must send the
        // ambient sound on that tick.
        dev.getServer().tickServer();
        assertTrue(dev.received.contains("sound: eclipsium_eclipse_expansion:valle_del_eclipse_ambient"), dev.received.toString());

        // EclipseEventHandler cancels a natural monster spawn while the eclipse runs
        EclipseEventHandler.forceStart(level);
        // A NATURAL spawn of a monster, the case the eclipse handler cancels.
        FinalizeSpawnEvent spawn = new FinalizeSpawnEvent(ModEntities.ERRANTE_DEL_ECLIPSE.get().create(level), MobSpawnType.NATURAL);
        assertTrue(NeoForge.EVENT_BUS.post(spawn).isCanceled());
        // Stopping here resets the static eclipse state for the remaining assertions.
        EclipseEventHandler.forceStop(level);

        // Only present if the enqueued common-setup work ran and registered the region.
        assertTrue(Regions.get().stream().anyMatch(r -> r instanceof EclipseRegion));
        assertNotNull(ModEntities.MURU.get().create(level));
        assertNotNull(ModEntities.REDNAL.get().create(level));
        // Both command roots must exist on the server's dispatcher, which shows the mod's command
        // registration reached it.
        assertNotNull(dev.getServer().getCommands().getDispatcher().getRoot().getChild("eclipse"));
        assertNotNull(dev.getServer().getCommands().getDispatcher().getRoot().getChild("rednal"));
    }
}
