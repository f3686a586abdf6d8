/*
 * Runs the /eclipse command through the server's dispatcher as Dev and compares the exact lines
 * each player receives. dev.received logs every message as a prefixed string such as "title:",
 * "feedback:" or "failure:", so both the order and the content of the messages are checked.
 * Between tests, the eclipse state is read through EclipseEventHandler.isEclipseActive().
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.privatia.eclipsium_eclipse_expansion.TestServer;

import org.junit.jupiter.api.Test;

class EclipseCommandTest {

    private static void run(ServerPlayer player, String command) {
        // performPrefixedCommand accepts the leading slash in the command strings below.
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    @Test
    void startTurnsTheEclipseOnForEveryPlayerOnce() {
        ServerPlayer dev = TestServer.start();
        // A second player, Ana, shows that the start is broadcast to every player and that
        // feedback goes only to the command's sender.
        ServerPlayer ana = new ServerPlayer(dev.getServer(), dev.serverLevel(), "Ana");
        dev.getServer().getPlayerList().placeNewPlayer(ana);

        run(dev, "/eclipse start");
        assertTrue(EclipseEventHandler.isEclipseActive());
        assertTrue(dev.serverLevel().isRaining());
        // The expected order is title, subtitle, timing (20 ticks fade-in, 60 stay, 20 fade-out)
        // and then the beacon sound.
        assertEquals(List.of("title: §6☀ Eclipse Solar ☀", "subtitle: §eLa energía cósmica fluye por el mundo...",
                "times: 20 60 20", "sound: minecraft:block.beacon.activate"), ana.received);
        assertTrue(dev.received.contains("feedback: §6☀ Eclipse solar iniciado."));

        dev.received.clear();
        run(dev, "/eclipse start");
        // A second start fails and sends nothing else.
        assertEquals(List.of("failure: §cYa hay un eclipse activo."), dev.received);
    }

    @Test
    void stopEndsTheEclipseAndClearsTheWeather() {
        ServerPlayer dev = TestServer.start();
        run(dev, "/eclipse start");
        dev.received.clear();

        run(dev, "/eclipse stop");
        assertFalse(EclipseEventHandler.isEclipseActive());
        assertFalse(dev.serverLevel().isRaining());
        // Stopping sends a shorter title timing of 10, 40 and 20, with no sound.
        assertEquals(List.of("title: §7El Eclipse ha terminado", "subtitle: §8La energía cósmica se desvanece...",
                "times: 10 40 20", "feedback: §7Eclipse solar detenido."), dev.received);

        dev.received.clear();
        run(dev, "/eclipse stop");
        // Stopping again when nothing is active only fails.
        assertEquals(List.of("failure: §cNo hay ningún eclipse activo."), dev.received);
    }

    @Test
    void stopKeepsTheRainWhileAValleEclipseRuns() {
        ServerPlayer dev = TestServer.start();
        dev.serverLevel().setDayTime(6 * 24000L + 980);
        TestServer.tick(dev, 20); // day 6: the Valle eclipse starts whether its interval is 2 or 3
        // Forcing the global eclipse on top of the Valle one means the stop command has both to
        // deal with.
        EclipseEventHandler.forceStart(dev.serverLevel());

        run(dev, "/eclipse stop");
        // The rain stays and an eclipse is still reported active, because the Valle eclipse keeps
        // running.
        assertTrue(dev.serverLevel().isRaining());
        assertTrue(EclipseEventHandler.isEclipseActive());
    }

    @Test
    void statusGivesTheDaysToTheNextEclipsesOrActivo() {
        ServerPlayer dev = TestServer.start();
        dev.serverLevel().setDayTime(10 * 24000L);
        run(dev, "/eclipse status");
        String status = dev.received.get(0);
        // The global eclipse falls on day 30, so from day 10 the count is 30 - 10 = 20.
        assertTrue(status.contains("Próximo eclipse global: §e20 día(s)"), status);
        assertTrue(status.contains("Próximo eclipse en Valle del Eclipse: §e"), status);

        dev.received.clear();
        run(dev, "/eclipse start");
        dev.received.clear();
        run(dev, "/eclipse status");
        // While an eclipse runs, the status replaces both day counts with ACTIVO.
        assertEquals(List.of("feedback: §6☀ Eclipse: §eACTIVO"), dev.received);
    }

    @Test
    void aSourceBelowPermissionTwoIsRefused() {
        ServerPlayer dev = TestServer.start();
        // At permission level 1 the command is not offered at all, so the game answers as if it
        // did not exist.
        dev.permissionLevel = 1;
        run(dev, "/eclipse start");
        assertFalse(EclipseEventHandler.isEclipseActive());
        assertEquals(List.of("failure: Unknown or incomplete command"), dev.received);
    }
}
