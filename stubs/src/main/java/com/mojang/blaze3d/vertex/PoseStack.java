// Stand-in for Blaze3D's PoseStack: a stack of transformation matrices (real JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Position matrix only; Blaze3D's Pose also keeps a normal matrix.
     */
    public record Pose(Matrix4f pose) { }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()))); }
    public void popPose() { stack.pop(); }
    public Pose last() { return stack.peek(); }
    public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
}
