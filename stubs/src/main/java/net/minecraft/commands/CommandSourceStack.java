// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission; feedback goes to its player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, ServerLevel getLevel, MinecraftServer getServer, int permission) {
    public boolean hasPermission(int level) { return permission >= level; }
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { if (getPlayer != null) getPlayer.record("feedback: " + message.get().getString()); }
    public void sendFailure(Component message) { if (getPlayer != null) getPlayer.record("failure: " + message.getString()); }
}
