// Stand-in for Minecraft's PathNavigation: records where its mob heads; the mob does not move by it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 targetPos;

    public boolean moveTo(double x, double y, double z, double speed) { targetPos = new Vec3(x, y, z); return true; }
    public void stop() { targetPos = null; }
    public boolean isDone() { return targetPos == null; }
    public Vec3 getTargetPos() { return targetPos; }
}
