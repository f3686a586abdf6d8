/*
 * Implements a single-use item that, when used on the server, discards each RednalEntity in a
 * large fixed box whose target is the user. It then records the user as silenced through
 * RednalSpawnHandler with the current world time, sends a message and removes one item from the
 * held stack. On the client it only passes, so all state changes happen on the server.
 */
package net.privatia.eclipsium_eclipse_expansion.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;
import net.privatia.eclipsium_eclipse_expansion.event.RednalSpawnHandler;

public class FlorDelSilencioItem extends Item {

    // Duración del silencio en ticks de día de Minecraft
    // 1 día = 24000 ticks, 3 días = 72000 ticks
    public static final long SILENCE_DURATION_TICKS = 72000L;

    public FlorDelSilencioItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal("§7§o\"Sus pétalos no tienen fragancia."));
        tooltipComponents.add(Component.literal("§7§oEl silencio que trae es prestado.\""));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player,
                                                  InteractionHand hand) {
        // Returning pass on the client means the discard, the silence record and the stack shrink
        // are made only on the server, which owns the entity and inventory state.
        if (level.isClientSide) {
            return InteractionResultHolder.pass(player.getItemInHand(hand));
        }

        ServerLevel serverLevel = (ServerLevel) level;
        ServerPlayer serverPlayer = (ServerPlayer) player;

        // 1. Destruir TODOS los RednalEntity dirigidos a este jugador
        AABB worldBox = new AABB(-999999, -512, -999999, 999999, 512, 999999);
        // The box spans ±999999 blocks horizontally and Y -512 to 512, so only loaded Rednals
        // inside it are found. A Rednal whose target UUID is null fails the equals test and is
        // kept.
        List<RednalEntity> rednals = serverLevel.getEntitiesOfClass(
                RednalEntity.class,
                worldBox,
                e -> serverPlayer.getUUID().equals(e.getTargetPlayerUUID())
        );

        for (RednalEntity rednal : rednals) {
            rednal.discard();
        }

        // 2. Registrar el silencio para este jugador
        // getDayTime() is world time in ticks, not a day count. At midday of the third day it
        // passes 54000.
        RednalSpawnHandler.setSilenced(serverPlayer.getUUID(), serverLevel.getDayTime());

        // 3. Feedback al jugador
        serverPlayer.sendSystemMessage(
                Component.literal("§7§o...El silencio te envuelve. Por ahora.")
        );

        // 4. Consumir el ítem
        ItemStack stack = player.getItemInHand(hand);
        // ModItems registers this item with a stack size of 1, so the count drops from 1 to 0, and
        // success returns that emptied stack.
        stack.shrink(1);

        return InteractionResultHolder.success(stack);
    }
}
