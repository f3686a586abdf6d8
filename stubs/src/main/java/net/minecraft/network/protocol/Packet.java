// Stand-in for Minecraft's Packet: something sent to a client; its text is what the console shows.
package net.minecraft.network.protocol;

public interface Packet { }
