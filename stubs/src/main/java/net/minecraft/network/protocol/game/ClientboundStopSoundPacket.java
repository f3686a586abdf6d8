// Stand-in for Minecraft's ClientboundStopSoundPacket: stops a sound on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet {
    @Override public String toString() { return "stopsound: " + name; }
}
