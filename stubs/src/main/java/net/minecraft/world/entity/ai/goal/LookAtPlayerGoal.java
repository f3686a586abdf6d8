// Stand-in for Minecraft's LookAtPlayerGoal: turns the mob toward the nearest player in range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final float range;
    private Player lookAt;

    /**
     * The type is ignored and only players are sought; Minecraft's goal looks at that type.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) { this.mob = mob; this.range = range; }

    @Override public boolean canUse() { return (lookAt = mob.level().getNearestPlayer(mob, range)) != null; }

    @Override public void tick() {
        double dx = lookAt.getX() - mob.getX(), dz = lookAt.getZ() - mob.getZ();
        mob.moveTo(mob.getX(), mob.getY(), mob.getZ(), (float) Math.toDegrees(Math.atan2(-dx, dz)), mob.getXRot());
    }
}
