/*
 * Checks how the Rednal answers chat and the /rednal command. Chat goes through the player's
 * connection, then TestServer.tick runs the delayed replies. Replies are read back from the
 * "system: <Rednal> " lines a player receives. A known phrase gets one reply after 60 ticks, and
 * five mentions of the name summon a Rednal behind the speaker 80 ticks after the last one. A
 * mention while already followed gets its own answer, and the count starts over once a Rednal has
 * been summoned.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class RednalChatAndCommandTest {

    private static List<String> rednalLines(ServerPlayer player) {
        // The prefix "system: " is 8 characters and "<Rednal> " is 9, so substring(17) keeps only
        // the reply text.
        return player.received.stream().filter(r -> r.startsWith("system: <Rednal> ")).map(r -> r.substring(17)).toList();
    }

    private static List<RednalEntity> rednals(ServerPlayer player) {
        // Gathers every Rednal in Dev's level.
        return player.serverLevel().getEntities(ModEntities.REDNAL.get(), e -> true);
    }

    private static void say(ServerPlayer player, String text, int ticks) {
        player.connection.handleChat(text);
        TestServer.tick(player, ticks);
    }

    private static void run(ServerPlayer player, String command) {
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /** Dev in the Valle, so the spawn handler keeps the Rednals that follow Dev, and silenced, so none comes by chance. */
    private static ServerPlayer inValle() {
        ServerPlayer dev = TestServer.start();
        dev.serverLevel().biomes = pos -> ModBiomes.VALLE_DEL_ECLIPSE;
        RednalSpawnHandler.setSilenced(dev.getUUID(), dev.serverLevel().getDayTime());
        return dev;
    }

    @Test
    void aKnownPhraseGetsOneReplyFromTheFirstMatchSixtyTicksLater() {
        ServerPlayer dev = TestServer.start();
        ServerPlayer ana = new ServerPlayer(dev.getServer(), dev.serverLevel(), "Ana");
        dev.getServer().getPlayerList().placeNewPlayer(ana);

        // "¿dónde estás?" comes before "hola" among the phrases, and the phrase keeps "rednal" from counting
        say(dev, "Hola, ¿dónde estás? rednal", 59);
        assertEquals(List.of(), rednalLines(ana));
        TestServer.tick(dev, 1);
        // The reply reaches Ana, who did not speak, so it goes out to other players too.
        assertEquals(1, rednalLines(ana).size());
        // The reply is one of the three lines that go with "¿dónde estás?".
        assertTrue(List.of("Detrás de ti.", "Más cerca de lo que crees.", "¿De verdad quieres saberlo?").contains(rednalLines(ana).get(0)));
    }

    @Test
    void fiveMentionsSummonRednalBehindTheSpeaker() {
        ServerPlayer dev = inValle();
        // Uppercase still counts as a mention.
        for (int i = 0; i < 5; i++) say(dev, "REDNAL", 0);
        // Seventy-nine ticks after the fifth mention, no Rednal has appeared yet.
        TestServer.tick(dev, 79);
        assertEquals(List.of(), rednals(dev));
        TestServer.tick(dev, 1);

        // Each of the five mentions gets one escalating line, ending with the arrival line.
        assertEquals(List.of("... ¿lo dices en serio?", "... sigues llamándome...", "... ya casi...", "... aquí estoy.", "Ya llegué."), rednalLines(dev));
        RednalEntity rednal = rednals(dev).get(0);
        assertEquals(dev.getUUID(), rednal.getTargetPlayerUUID());
        // The Rednal keeps Dev's x and stands five blocks back along z.
        assertEquals(0.5, rednal.getX(), 1e-9);
        assertEquals(-4.5, rednal.getZ(), 1e-9); // Dev looks along +Z
    }

    @Test
    void aMentionWhileFollowedIsAnsweredButNotCountedAndTheCountRestartsAfterFive() {
        ServerPlayer dev = inValle();
        for (int i = 0; i < 5; i++) say(dev, "rednal", 0);
        TestServer.tick(dev, 80);
        dev.received.clear();

        say(dev, "rednal", 60);
        // While a Rednal follows Dev, a mention gets this answer instead of adding to the count.
        assertEquals(List.of("Ya estoy aquí."), rednalLines(dev));
        run(dev, "/rednal remove Dev");
        dev.received.clear();
        say(dev, "rednal", 60);
        say(dev, "rednal", 60);
        // After the removal, two mentions produce only the first escalation line, so the sequence
        // begins again from the start.
        assertEquals(List.of("... ¿lo dices en serio?"), rednalLines(dev));
    }

    @Test
    void rednalSpawnAndRemoveWorkOnANamedPlayerOnly() {
        ServerPlayer dev = inValle();
        run(dev, "/rednal spawn Dev");
        assertEquals(1, rednals(dev).size());
        run(dev, "/rednal remove Dev");
        assertEquals(0, rednals(dev).size());
        run(dev, "/rednal spawn Nadie");
        // Only the first two runs act. A name with no matching player fails with the game's own
        // message.
        assertEquals(List.of("feedback: §8Rednal invocado sobre §7Dev", "feedback: §8Rednal eliminado de §7Dev",
                "failure: No player was found"), dev.received);

        dev.permissionLevel = 1;
        dev.received.clear();
        run(dev, "/rednal spawn Dev");
        // At permission level 1 nothing is spawned and the command is treated as unknown.
        assertEquals(0, rednals(dev).size());
        assertEquals(List.of("failure: Unknown or incomplete command"), dev.received);
    }
}
