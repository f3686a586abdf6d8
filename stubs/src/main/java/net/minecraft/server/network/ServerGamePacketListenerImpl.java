// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; records packets and takes chat.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void send(Packet packet) { player.record(packet.toString()); }

    /** The host's chat step: posts ServerChatEvent, then broadcasts the line unless it was cancelled. */
    public void handleChat(String text) {
        Component line = Component.literal("<" + player.getName().getString() + "> " + text);
        if (NeoForge.EVENT_BUS.post(new ServerChatEvent(player, text, line)).isCanceled()) return;
        server.getPlayerList().getPlayers().forEach(p -> p.record("chat: " + line.getString()));
    }
}
