// Stand-in for Minecraft's MultiBufferSource: a vertex consumer per render type; each drawn batch is recorded with whether culling was on.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        public record Batch(RenderType type, List<VertexConsumer.Vertex> vertices, boolean cull) { }

        private final Map<RenderType, VertexConsumer> pending = new LinkedHashMap<>();
        public final List<Batch> batches = new ArrayList<>();

        @Override public VertexConsumer getBuffer(RenderType type) { return pending.computeIfAbsent(type, t -> new VertexConsumer()); }

        /**
         * The vertices and the cull flag at flush time are recorded instead of drawn, and a type
         * with nothing pending is skipped.
         */
        public void endBatch(RenderType type) {
            VertexConsumer consumer = pending.remove(type);
            if (consumer != null) batches.add(new Batch(type, consumer.vertices, RenderSystem.isCullEnabled()));
        }

        public void endBatch() { List.copyOf(pending.keySet()).forEach(this::endBatch); }
    }
}
