package net.privatia.eclipsium_eclipse_expansion;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A fresh server around the loaded mod, with no eclipse left running by an earlier test. */
public final class TestServer {

    public static ServerPlayer start() {
        // The eclipse state is static: a throwaway server ticks once on a late day, which ends it
        ServerPlayer old = Main.start();
        old.serverLevel().setDayTime(1000 * 24000L + 12000);
        old.getServer().tickServer();
        return Main.start();
    }

    public static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.getServer().tickServer();
    }

    public static void give(ServerPlayer player, ItemLike item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    /** The player right-clicks the block with the main hand, as the host does. */
    public static InteractionResult use(ServerPlayer player, BlockPos pos) {
        return player.gameMode.useItemOn(player.serverLevel(), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
    }
}
