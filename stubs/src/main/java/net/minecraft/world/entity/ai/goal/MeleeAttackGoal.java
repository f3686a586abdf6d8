// Stand-in for Minecraft's MeleeAttackGoal: heads for the target and hits it when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followWithoutSight is ignored here, and reach is a plain distance, not Minecraft's box test.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) { this.mob = mob; this.speed = speed; }

    @Override public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }

    @Override public void tick() {
        LivingEntity target = mob.getTarget();
        mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), speed);
        if (cooldown > 0) cooldown--;
        double reach = mob.getBbWidth() * 2 + target.getBbWidth();
        if (cooldown == 0 && mob.distanceTo(target) <= reach) {
            mob.doHurtTarget(target);
            cooldown = 20;
        }
    }
}
