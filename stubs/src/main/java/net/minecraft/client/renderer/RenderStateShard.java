// Stand-in for Minecraft's RenderStateShard: a named piece of render state (shader, texture, depth test...).
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    public static final RenderStateShard NO_TRANSPARENCY = new RenderStateShard("no_transparency"),
            NO_DEPTH_TEST = new RenderStateShard("no_depth_test"), COLOR_WRITE = new RenderStateShard("color_write");

    private final String name;

    protected RenderStateShard(String name) { this.name = name; }

    public String name() { return name; }

    public static class ShaderStateShard extends RenderStateShard {
        public final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) { super("shader"); this.shader = shader; }
    }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored here, while Minecraft's texture shard applies them when it
         * sets up the texture.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { super("texture"); this.texture = texture; }
    }
}
