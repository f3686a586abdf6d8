// Stand-in for Minecraft's OverlayTexture: packs the white-flash u (0-15) and the hurt v (3 red, 10 none) as u | v << 16.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static int pack(float u, boolean hurt) { return (int) (u * 15) | (hurt ? 3 : 10) << 16; }
}
