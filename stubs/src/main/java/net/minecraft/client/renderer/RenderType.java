// Stand-in for Minecraft's RenderType: a named render state that buffers are keyed by; entity types are made once per texture.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> ENTITY = new HashMap<>();
    /**
     * These two carry a null state, unlike Minecraft's, which hold full shader, texture and
     * lightmap settings.
     */
    private static final RenderType CUTOUT = new RenderType("cutout", null), CUTOUT_MIPPED = new RenderType("cutout_mipped", null);

    private final CompositeState state;

    private RenderType(String name, CompositeState state) { super(name); this.state = state; }

    /**
     * Only the name and state are kept; format, mode, buffer size and both flags are dropped.
     */
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                    boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) { return new RenderType(name, state); }

    public CompositeState state() { return state; }

    public static RenderType cutout() { return CUTOUT; }
    public static RenderType cutoutMipped() { return CUTOUT_MIPPED; }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); }
    public static RenderType entityShadow(ResourceLocation texture) { return entity("entity_shadow", texture); }

    private static RenderType entity(String name, ResourceLocation texture) {
        // The state holds the texture shard alone, with no shader, transparency or lightmap as in
        // Minecraft.
        return ENTITY.computeIfAbsent(name + " " + texture, k -> new RenderType(name, CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false))));
    }

    public static final class CompositeState {
        public final List<RenderStateShard> shards = new ArrayList<>();

        public static CompositeState builder() { return new CompositeState(); }

        private CompositeState add(RenderStateShard shard) { shards.add(shard); return this; }
        public CompositeState setShaderState(ShaderStateShard shard) { return add(shard); }
        public CompositeState setTextureState(TextureStateShard shard) { return add(shard); }
        public CompositeState setTransparencyState(RenderStateShard shard) { return add(shard); }
        public CompositeState setDepthTestState(RenderStateShard shard) { return add(shard); }
        public CompositeState setWriteMaskState(RenderStateShard shard) { return add(shard); }
        /**
         * The outline flag is ignored and the same builder is returned.
         */
        public CompositeState createCompositeState(boolean outline) { return this; }
    }
}
