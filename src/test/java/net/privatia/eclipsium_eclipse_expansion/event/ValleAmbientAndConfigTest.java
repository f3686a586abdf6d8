/*
 * Tests two server behaviours through the text lines recorded on the test player. The first is the
 * Valle ambient loop, which plays while Dev stays in the biome, stops when he leaves and restarts
 * on return. The second is the eclipse interval, read from the common TOML config. The ambient
 * test silences Rednal spawns first, so no other message enters the received list. The config test
 * writes the file, registers the spec and checks the status and the eclipse start. Its finally
 * block deletes the file and registers again, so the default interval returns.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.config.EclipseConfig;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class ValleAmbientAndConfigTest {

    private static final String AMBIENT = "sound: eclipsium_eclipse_expansion:valle_del_eclipse_ambient";

    @Test
    void theValleAmbientLoopsEvery301TicksAndStopsOnLeaving() {
        ServerPlayer dev = TestServer.start();
        dev.serverLevel().biomes = pos -> pos.getX() > 100 ? ModBiomes.VALLE_DEL_ECLIPSE : Level.PLAINS;
        dev.moveTo(200, 65, 0, 0, 0);
        RednalSpawnHandler.setSilenced(dev.getUUID(), dev.serverLevel().getDayTime()); // no Rednal comes

        // The sound plays on tick 1; ticks 2 to 301 add nothing; tick 302 plays it again, a
        // 301-tick loop.
        TestServer.tick(dev, 1);
        assertEquals(List.of(AMBIENT), dev.received);
        TestServer.tick(dev, 300);
        assertEquals(1, dev.received.size());
        TestServer.tick(dev, 1);
        assertEquals(List.of(AMBIENT, AMBIENT), dev.received);

        dev.received.clear();
        dev.moveTo(0, 65, 0, 0, 0);
        // Two ticks after leaving must yield exactly one stop message for the same sound id.
        TestServer.tick(dev, 2);
        assertEquals(List.of("stopsound: eclipsium_eclipse_expansion:valle_del_eclipse_ambient"), dev.received);

        dev.received.clear();
        dev.moveTo(200, 65, 0, 0, 0);
        TestServer.tick(dev, 1);
        // Re-entering plays the sound at once rather than waiting out the 301-tick timer.
        assertEquals(List.of(AMBIENT), dev.received);
    }

    @Test
    void intervalDaysComesFromTheCommonConfigFile() throws Exception {
        Path file = Path.of("config", "eclipsium_eclipse_expansion-common.toml");
        Files.createDirectories(file.getParent());
        try {
            Files.writeString(file, "[eclipse]\nintervalDays = 5\n");
            ModLoader.load(true).registerConfig(ModConfig.Type.COMMON, EclipseConfig.SPEC);
            ServerPlayer dev = TestServer.start();
            // Day 12 with an interval of 5: the next multiple of 5 is 15, so 3 days remain.
            dev.serverLevel().setDayTime(12 * 24000L);
            dev.getServer().getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/eclipse status");
            assertTrue(dev.received.get(0).contains("Próximo eclipse global: §e3 día(s)"), dev.received.toString());

            // Day 15 is a multiple of 5: the global eclipse starts by itself
            dev.serverLevel().setDayTime(15 * 24000L + 980);
            // These 20 ticks must be enough for the eclipse title to be sent.
            TestServer.tick(dev, 20);
            assertTrue(dev.received.contains("title: §6☀ Eclipse Solar ☀"));
        } finally {
            // Runs even when an assertion fails, so the file never lingers into other tests.
            Files.delete(file);
            ModLoader.container().registerConfig(ModConfig.Type.COMMON, EclipseConfig.SPEC);
        }
        // With the file gone and the spec registered again, the interval is back at its default of
        // 30.
        assertEquals(30, EclipseConfig.ECLIPSE_INTERVAL_DAYS.get());
    }
}
