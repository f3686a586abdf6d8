/*
 * Registers the operator-only /eclipse command with start, stop and status subcommands, which read
 * or change the static eclipse state kept by EclipseEventHandler. Start and stop first check
 * isEclipseActive. If the state already matches, they send a failure and return 0; otherwise they
 * call forceStart or forceStop and report success with 1. Start also shows the opening title and
 * plays a beacon sound to every online player. Status prints the day counts, computed from the
 * level the command runs in.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "eclipsium_eclipse_expansion")
public class EclipseCommand {

    /**
     * Called with the server's command dispatcher when commands are registered; the whole /eclipse
     * tree is built in this one register call.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires check sits on the root literal, so it gates all three subcommands; level 2
        // is the usual operator level, and sources below it do not get /eclipse suggested at all.
        dispatcher.register(
                Commands.literal("eclipse")
                        .requires(source -> source.hasPermission(2)) // Solo OPs

                        // /eclipse start
                        .then(Commands.literal("start")
                                .executes(ctx -> {
                                    // The source's level supplies the day used to compute the end
                                    // day, and it receives the weather change.
                                    ServerLevel level = ctx.getSource().getLevel();
                                    // isEclipseActive is true for either the global or the valley
                                    // eclipse, so a running valley eclipse alone also blocks a
                                    // forced start; returning 0 tells Brigadier the command did
                                    // nothing.
                                    if (EclipseEventHandler.isEclipseActive()) {
                                        ctx.getSource().sendFailure(Component.literal("§cYa hay un eclipse activo."));
                                        return 0;
                                    }
                                    // forceStart marks the global eclipse active until the next
                                    // day boundary and records today as the last eclipse day; it
                                    // sends no titles, so the loop below does that.
                                    EclipseEventHandler.forceStart(level);
                                    level.setWeatherParameters(6000, 0, true, false);
                                    // Enviar título
                                    for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
                                        // Title, subtitle and timing go as separate packets; the
                                        // timing is 20 ticks fade in, 60 shown and 20 fade out,
                                        // that is one, three and one seconds, sent to every player
                                        // on the server rather than only those in this level.
                                        player.connection.send(new ClientboundSetTitleTextPacket(Component.literal("§6☀ Eclipse Solar ☀")));
                                        player.connection.send(new ClientboundSetSubtitleTextPacket(Component.literal("§eLa energía cósmica fluye por el mundo...")));
                                        player.connection.send(new ClientboundSetTitlesAnimationPacket(20, 60, 20));
                                        // playNotifySound is heard only by this player, at its own
                                        // position; a pitch of 0.5 plays the beacon sound an
                                        // octave lower.
                                        player.playNotifySound(SoundEvents.BEACON_ACTIVATE, SoundSource.AMBIENT, 1f, 0.5f);
                                    }
                                    // The true flag also relays the feedback to other operators,
                                    // unlike status, which passes false and answers only the
                                    // sender.
                                    ctx.getSource().sendSuccess(() -> Component.literal("§6☀ Eclipse solar iniciado."), true);
                                    return 1;
                                })
                        )

                        // /eclipse stop
                        .then(Commands.literal("stop")
                                .executes(ctx -> {
                                    ServerLevel level = ctx.getSource().getLevel();
                                    // This passes when either eclipse is active, but forceStop
                                    // resets only the global eclipse fields, so a running valley
                                    // eclipse keeps going after the command succeeds.
                                    if (!EclipseEventHandler.isEclipseActive()) {
                                        ctx.getSource().sendFailure(Component.literal("§cNo hay ningún eclipse activo."));
                                        return 0;
                                    }
                                    EclipseEventHandler.forceStop(level);
                                    ctx.getSource().sendSuccess(() -> Component.literal("§7Eclipse solar detenido."), true);
                                    return 1;
                                })
                        )

                        // /eclipse status
                        .then(Commands.literal("status")
                                .executes(ctx -> {
                                    ServerLevel level = ctx.getSource().getLevel();
                                    // While either eclipse runs, status reports only ACTIVO and
                                    // prints no day counts.
                                    if (EclipseEventHandler.isEclipseActive()) {
                                        ctx.getSource().sendSuccess(() -> Component.literal("§6☀ Eclipse: §eACTIVO"), false);
                                    } else {
                                        // Both counts are the distance to the next multiple of
                                        // each interval after today; with a global interval of 5
                                        // on day 7 the first count is 3.
                                        long diasGlobal = EclipseEventHandler.getDaysUntilNextEclipse(level);
                                        long diasValle = EclipseEventHandler.getDaysUntilNextValleEclipse(level);
                                        ctx.getSource().sendSuccess(() -> Component.literal(
                                                "§7Eclipse: §8INACTIVO\n" +
                                                        "§7Próximo eclipse global: §e" + diasGlobal + " día(s)\n" +
                                                        "§7Próximo eclipse en Valle del Eclipse: §e" + diasValle + " día(s)"
                                        ), false);
                                    }
                                    // Status returns 1 in both branches, so it never counts as a
                                    // failure.
                                    return 1;
                                })
                        )
        );
    }
}
