/*
 * Drives the altar and pedestal blocks through right-clicks on a test server. ritual places an
 * altar at 0 65 0 and charges each given pedestal with one essence by clicking it. It then clears
 * the messages and leaves the player holding one corrupted solar fragment, so each case sees only
 * the altar click's messages. The cases cover invocation, a short count that consumes nothing, a
 * wrong item that passes, and the pedestal's take-and-return, including the drop when the
 * inventory is full.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.block.entity.PedestalDelEclipseBlockEntity;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

import org.junit.jupiter.api.Test;

class AltarPedestalTest {

    /**
     * The centre of the box in which the altar counts charged pedestals.
     */
    private static final BlockPos ALTAR = new BlockPos(0, 65, 0);

    /** An altar at 0 65 0 and a pedestal with essence at each position, put there by the player. */
    private static ServerPlayer ritual(BlockPos... pedestals) {
        ServerPlayer dev = TestServer.start();
        ServerLevel level = dev.serverLevel();
        level.setBlock(ALTAR, ModBlocks.ALTAR_DEL_ECLIPSE.get().defaultBlockState(), 3);
        for (BlockPos pos : pedestals) {
            level.setBlock(pos, ModBlocks.PEDESTAL_DEL_ECLIPSE.get().defaultBlockState(), 3);
            // give replaces the main-hand stack, so every pedestal receives exactly one fresh
            // essence from the click after it.
            TestServer.give(dev, ModItems.ESENCIA_DEL_ECLIPSE.get(), 1);
            TestServer.use(dev, pos);
        }
        // Clearing here removes the pedestal placement messages, so assertions see only what the
        // altar click sends.
        dev.received.clear();
        TestServer.give(dev, ModItems.FRAGMENTO_SOLAR_CORROMPIDO.get(), 1);
        return dev;
    }

    /**
     * The cast assumes a pedestal block entity at pos; on any other block it throws
     * ClassCastException.
     */
    private static ItemStack stored(ServerPlayer player, BlockPos pos) {
        return ((PedestalDelEclipseBlockEntity) player.serverLevel().getBlockEntity(pos)).getStoredItem();
    }

    @Test
    void fourChargedPedestalsInvokeTheEclipse() {
        // All five lie inside the box around 0 65 0. The farthest, 5 66 5, is five across on both
        // axes and one up, at the edge of an 11 x 3 x 11 box. The ritual therefore consumes all
        // five, one more than the four it needs.
        BlockPos[] pedestals = {new BlockPos(2, 65, 0), new BlockPos(-2, 65, 0), new BlockPos(0, 65, 2), new BlockPos(0, 65, -2), new BlockPos(5, 66, 5)};
        ServerPlayer dev = ritual(pedestals);

        // SUCCESS, an active eclipse and an emptied hand together mark a completed invocation.
        assertEquals(InteractionResult.SUCCESS, TestServer.use(dev, ALTAR));
        assertTrue(EclipseEventHandler.isEclipseActive());
        assertTrue(dev.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        for (BlockPos pos : pedestals) assertTrue(stored(dev, pos).isEmpty());
        // The order is fixed: the beacon sound first, then title, subtitle and title timing of 20
        // ticks fade in, 60 shown and 20 fade out.
        assertEquals(List.of("sound: minecraft:block.beacon.activate", "title: §6☀ Eclipse Invocado ☀",
                "subtitle: §eel Culto ha despertado la oscuridad...", "times: 20 60 20"), dev.received);
    }

    @Test
    void fewerThanFourInTheBoxConsumeNothing() {
        // The box is 11 x 3 x 11: two blocks up or six across is outside it
        BlockPos[] pedestals = {new BlockPos(2, 65, 0), new BlockPos(-5, 64, 0), new BlockPos(0, 65, 2), new BlockPos(0, 67, 0), new BlockPos(6, 65, 0)};
        // Only 2 65 0, -5 64 0 (five across, one down) and 0 65 2 count; 0 67 0 is two up and 6 65
        // 0 is six across, so the altar reports 3/4.
        ServerPlayer dev = ritual(pedestals);

        // A failed count leaves every pedestal charged and the fragment still in hand, as the
        // assertions after the message confirm.
        assertEquals(InteractionResult.FAIL, TestServer.use(dev, ALTAR));
        assertEquals(List.of("system: §cLos pedestales no están cargados con Esencia del Eclipse. (3/4)"), dev.received);
        assertFalse(EclipseEventHandler.isEclipseActive());
        assertEquals(1, dev.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        for (BlockPos pos : pedestals) assertFalse(stored(dev, pos).isEmpty());
    }

    @Test
    void anotherItemOnTheAltarPasses() {
        // Exactly four charged pedestals, enough for the ritual, so only the held item differs
        // from the success case.
        ServerPlayer dev = ritual(new BlockPos(2, 65, 0), new BlockPos(-2, 65, 0), new BlockPos(0, 65, 2), new BlockPos(0, 65, -2));
        TestServer.give(dev, ModItems.ESENCIA_DEL_ECLIPSE.get(), 1);
        // With essence in hand instead of the fragment, the altar returns PASS, sends nothing and
        // starts no eclipse, even though the pedestals are ready.
        assertEquals(InteractionResult.PASS, TestServer.use(dev, ALTAR));
        assertFalse(EclipseEventHandler.isEclipseActive());
        assertTrue(dev.received.isEmpty());
    }

    @Test
    void thePedestalTakesOneItemAndGivesItBack() {
        ServerPlayer dev = TestServer.start();
        BlockPos pos = new BlockPos(3, 65, 3);
        dev.serverLevel().setBlock(pos, ModBlocks.PEDESTAL_DEL_ECLIPSE.get().defaultBlockState(), 3);

        // Five in hand: placing takes exactly one, so the pedestal holds one and the hand keeps
        // four.
        TestServer.give(dev, ModItems.ESENCIA_DEL_ECLIPSE.get(), 5);
        TestServer.use(dev, pos);
        assertEquals(1, stored(dev, pos).getCount());
        assertEquals(4, dev.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        // A click on the occupied pedestal, even with an item in hand, gives the item back
        TestServer.use(dev, pos);
        assertTrue(stored(dev, pos).isEmpty());
        // Back to five, since the returned essence merges into the held stack of the same item.
        assertEquals(5, dev.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals(List.of("system: §7Item colocado en el pedestal.", "system: §7Item retirado del pedestal."), dev.received);
    }

    @Test
    void aFullInventoryDropsTheItemFromThePedestal() {
        ServerPlayer dev = TestServer.start();
        BlockPos pos = new BlockPos(3, 65, 3);
        dev.serverLevel().setBlock(pos, ModBlocks.PEDESTAL_DEL_ECLIPSE.get().defaultBlockState(), 3);
        TestServer.give(dev, ModItems.ESENCIA_DEL_ECLIPSE.get(), 1);
        TestServer.use(dev, pos);
        // The 36 main inventory slots are filled with full stacks of another item, so the returned
        // essence has nowhere to go.
        for (int i = 0; i < 36; i++) dev.getInventory().items.set(i, new ItemStack(ModItems.ESQUIRLA_DE_ECLIPSE.get(), 64));

        // Returning still succeeds; the essence is dropped as an item entity instead of going to
        // the inventory.
        assertEquals(InteractionResult.SUCCESS, TestServer.use(dev, pos));
        // The search box around the pedestal must find exactly one dropped entity, and it must be
        // the essence.
        List<ItemEntity> dropped = dev.serverLevel().getEntitiesOfClass(ItemEntity.class, new AABB(-10, 0, -10, 10, 100, 10));
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).getItem().is(ModItems.ESENCIA_DEL_ECLIPSE.get()));
    }
}
