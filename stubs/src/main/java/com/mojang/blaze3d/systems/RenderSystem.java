// Stand-in for Blaze3D's RenderSystem: only the face-culling switch, which tests read.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean cull = true;

    public static void disableCull() { cull = false; }
    public static void enableCull() { cull = true; }
    public static boolean isCullEnabled() { return cull; }
}
