// Stand-in for Minecraft's RenderBuffers: holds the client's shared buffer source.
package net.minecraft.client.renderer;

public record RenderBuffers(MultiBufferSource.BufferSource bufferSource) { }
