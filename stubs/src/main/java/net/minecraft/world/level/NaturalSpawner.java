// Stand-in for Minecraft's NaturalSpawner: the host's step that spawns one mob by its rule and FinalizeSpawnEvent.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class NaturalSpawner {
    /** Returns the mob that joined the level, or null when the rule or the event refused it. */
    public static <T extends Mob> T spawn(ServerLevel level, EntityType<T> type, BlockPos pos, MobSpawnType spawnType) {
        if (!SpawnPlacements.checkSpawnRules(type, level, spawnType, pos, level.getRandom())) return null;
        T mob = type.create(level);
        mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        if (NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, spawnType)).isCanceled()) return null;
        level.addFreshEntity(mob);
        return mob;
    }
}
