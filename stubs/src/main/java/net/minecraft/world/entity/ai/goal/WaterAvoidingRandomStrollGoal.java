// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then heads for a random spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { this.mob = mob; this.speed = speed; }

    @Override public boolean canUse() { return mob.getNavigation().isDone() && mob.level().getRandom().nextInt(120) == 0; }
    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
    /**
     * Any spot within 10 blocks on each axis, with no check for water; Minecraft's goal seeks
     * land.
     */
    @Override public void start() {
        var random = mob.level().getRandom();
        mob.getNavigation().moveTo(mob.getX() + random.nextInt(21) - 10, mob.getY(), mob.getZ() + random.nextInt(21) - 10, speed);
    }
}
