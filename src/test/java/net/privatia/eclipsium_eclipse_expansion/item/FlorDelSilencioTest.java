/*
 * Tests the Flor del Silencio item on a test server. Using it consumes the flower and sends one
 * message. It removes only the Rednal that targets the user and silences the user from the current
 * day time. A second player's Rednal and silence state are left as they were. Another test reads
 * the two tooltip lines the item adds.
 */
package net.privatia.eclipsium_eclipse_expansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.event.RednalSpawnHandler;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModBiomes;

import org.junit.jupiter.api.Test;

class FlorDelSilencioTest {

    @Test
    void usingTheFlowerRemovesTheUsersRednalsAndSilencesThem() {
        ServerPlayer dev = TestServer.start();
        // Every position is in the Valle here, so both players count as inside it.
        dev.serverLevel().biomes = pos -> ModBiomes.VALLE_DEL_ECLIPSE;
        ServerPlayer ana = new ServerPlayer(dev.getServer(), dev.serverLevel(), "Ana");
        dev.getServer().getPlayerList().placeNewPlayer(ana);
        // One Rednal is forced per player, so the test can tell which one the flower removes.
        dev.getServer().getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/rednal spawn Dev");
        dev.getServer().getCommands().performPrefixedCommand(dev.createCommandSourceStack(), "/rednal spawn Ana");
        // Day time 5000 becomes the start of the silence.
        dev.serverLevel().setDayTime(5000);
        // Drops setup messages, so only the flower's line remains to compare.
        dev.received.clear();

        TestServer.give(dev, ModItems.FLOR_DEL_SILENCIO.get(), 1);
        dev.gameMode.useItem(dev.serverLevel(), InteractionHand.MAIN_HAND);

        // One flower used leaves the hand empty, so a use consumes it.
        assertTrue(dev.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        assertEquals(List.of("system: §7§o...El silencio te envuelve. Por ahora."), dev.received);
        // Only Ana's Rednal remains; the one targeting Dev was removed.
        assertEquals(List.of(ana.getUUID()), dev.serverLevel().getEntities(ModEntities.REDNAL.get(), e -> true)
                .stream().map(r -> r.getTargetPlayerUUID()).toList());
        // 5000 + 71999 = 76999 is the last tick of a 72000-tick silence begun at 5000.
        assertTrue(RednalSpawnHandler.isSilenced(dev.getUUID(), 5000 + 71999));
        // Ana did not use the flower, so she is not silenced even at the same day time.
        assertFalse(RednalSpawnHandler.isSilenced(ana.getUUID(), 5000));
    }

    @Test
    void theTooltipHasTwoLines() {
        TestServer.start();
        Item flor = ModItems.FLOR_DEL_SILENCIO.get();
        List<Component> lines = new ArrayList<>();
        // EMPTY gives no world context, and NORMAL asks for the plain, not advanced, tooltip.
        flor.appendHoverText(new ItemStack(flor), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("§7§o\"Sus pétalos no tienen fragancia.", "§7§oEl silencio que trae es prestado.\""),
                lines.stream().map(Component::getString).toList());
    }
}
