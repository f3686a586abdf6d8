// Stand-in for Minecraft's ServerPlayer: a player on the server that records all it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** What this player was sent or shown, one line each, kind first. */
    public final List<String> received = new ArrayList<>();
    public int permissionLevel;
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public void record(String line) { received.add(line); }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { record("sound: " + sound.getLocation()); }
    @Override public void sendSystemMessage(Component message) { record("system: " + message.getString()); }

    /** The host's written-book step: the client opens the book in that hand. */
    public void openItemGui(ItemStack stack, InteractionHand hand) {
        // Any stack is read as a book here, whereas Minecraft acts only on a written book,
        // resolving its content and sending an open-book packet.
        WrittenBookContent book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
        record("book: " + book.title().raw() + " by " + book.author());
        book.pages().forEach(page -> record("page: " + page.raw().getString()));
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, serverLevel(), server, permissionLevel); }
}
