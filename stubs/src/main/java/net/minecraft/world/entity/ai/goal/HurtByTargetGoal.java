// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) { this.mob = mob; }

    @Override public boolean canUse() { return mob.getLastHurtByMob() != null && mob.getLastHurtByMob() != mob.getTarget(); }
    @Override public void start() { mob.setTarget(mob.getLastHurtByMob()); }
}
