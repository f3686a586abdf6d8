// Stand-in for Blaze3D's VertexConsumer: records each vertex, its position transformed by the pose, with uv and ARGB colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public static final class Vertex {
        public final Vector3f pos;
        public float u, v;
        /**
         * Without setColor a vertex stays -1, opaque white; Blaze3D's BufferBuilder rejects
         * vertices missing format elements.
         */
        public int color = -1;
        Vertex(Vector3f pos) { this.pos = pos; }
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() { return vertices.get(vertices.size() - 1); }

    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(new Vertex(pose.transformPosition(x, y, z, new Vector3f())));
        return this;
    }
    public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
    public VertexConsumer setColor(int r, int g, int b, int a) { last().color = a << 24 | r << 16 | g << 8 | b; return this; }
}
