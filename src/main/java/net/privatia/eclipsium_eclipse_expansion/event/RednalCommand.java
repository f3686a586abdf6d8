/*
 * Registers an operator-only /rednal command with two player-targeted subcommands when
 * RegisterCommandsEvent fires on the game bus. The spawn branch creates one Rednal five blocks
 * behind the chosen player and binds it to that player. The remove branch discards every Rednal in
 * that player's level whose target UUID matches. Each executes lambda returns an int that
 * Brigadier hands back as the command's result, so 0 means nothing was done.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;

@EventBusSubscriber(
        modid = "eclipsium_eclipse_expansion",
        bus = EventBusSubscriber.Bus.GAME
)
public class RednalCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Permission level 2 is checked once on the root literal, so it covers both spawn and
        // remove.
        dispatcher.register(Commands.literal("rednal")
                .requires(source -> source.hasPermission(2)) // solo OP
                .then(Commands.literal("spawn")
                        .then(Commands.argument("jugador", EntityArgument.player())
                                .executes(ctx -> {

                                    // EntityArgument.player() resolves to exactly one online
                                    // player; selectors matching none or several fail before this
                                    // lambda runs.
                                    ServerPlayer target =
                                            EntityArgument.getPlayer(ctx, "jugador");

                                    ServerLevel level = target.serverLevel();

                                    // Misma posición que la invocación por chat: 5 bloques detrás del jugador
                                    Vec3 playerLook =
                                            target.getLookAngle();

                                    // multiply(5, 0, 5) zeroes the vertical part of the look
                                    // vector, normalize turns what is left into a unit horizontal
                                    // direction, and scale(5) makes it five blocks long; looking
                                    // along +X from (10, 64, 10) gives (5, 64, 10).
                                    Vec3 spawnPos =
                                            target.position().subtract(
                                                    playerLook
                                                            .multiply(5.0, 0.0, 5.0)
                                                            .normalize()
                                                            .scale(5.0)
                                            );

                                    RednalEntity rednal =
                                            ModEntities.REDNAL.get().create(level);

                                    // A null from create means no entity exists, so nothing is
                                    // moved or added and the failure is reported instead.
                                    if (rednal == null) {
                                        ctx.getSource().sendFailure(
                                                Component.literal("No se pudo crear el Rednal.")
                                        );
                                        return 0;
                                    }

                                    // The stored target UUID is what the remove branch matches on
                                    // later.
                                    rednal.setTargetPlayer(target);

                                    // Height comes straight from the player and the entity starts
                                    // with yaw and pitch both at 0.
                                    rednal.moveTo(
                                            spawnPos.x,
                                            target.getY(),
                                            spawnPos.z,
                                            0f,
                                            0f
                                    );

                                    level.addFreshEntity(rednal);

                                    // Passing true also shows this feedback to other operators.
                                    ctx.getSource().sendSuccess(
                                            () -> Component.literal(
                                                    "§8Rednal invocado sobre §7"
                                                            + target.getName().getString()
                                            ),
                                            true
                                    );

                                    return 1;
                                })))

                .then(Commands.literal("remove")
                        .then(Commands.argument("jugador", EntityArgument.player())
                                .executes(ctx -> {

                                    ServerPlayer target =
                                            EntityArgument.getPlayer(ctx, "jugador");

                                    ServerLevel level = target.serverLevel();

                                    // A one-element array lets the forEach lambda increment the
                                    // count, since a plain local int captured by it would have to
                                    // be effectively final.
                                    int[] count = {0};

                                    // Only the target's current level is searched, so a Rednal
                                    // bound to this player in another dimension is left in place.
                                    level.getEntities(
                                            ModEntities.REDNAL.get(),
                                            e -> target.getUUID().equals(e.getTargetPlayerUUID())
                                    ).forEach(e -> {
                                        e.discard();
                                        count[0]++;
                                    });

                                    // The message reads the same however many entities were
                                    // discarded, including none; the count is exposed only through
                                    // the return value.
                                    ctx.getSource().sendSuccess(
                                            () -> Component.literal(
                                                    "§8Rednal eliminado de §7"
                                                            + target.getName().getString()
                                            ),
                                            true
                                    );

                                    return count[0];
                                }))
                )
        );
    }
}
