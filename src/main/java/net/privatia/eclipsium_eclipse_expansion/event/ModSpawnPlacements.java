/*
 * Registers spawn placement rules for the Muru and Errante del Eclipse entity types on the mod
 * event bus, replacing any earlier rule for them. Both use ground placement on the motion-blocking
 * heightmap that ignores leaves. Both predicates delegate to one shared check that needs a solid
 * block below and three air blocks from the spawn position upward.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.ErranteDelEclipseEntity;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;

@EventBusSubscriber(modid = "eclipsium_eclipse_expansion", bus = EventBusSubscriber.Bus.MOD)
public class ModSpawnPlacements {

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE discards any predicate already registered for this type instead of combining
        // with it; the no-leaves heightmap puts surface spawn heights on the ground under tree
        // canopies rather than on top of the leaves.
        event.register(
                ModEntities.MURU.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModSpawnPlacements::canMuruSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.ERRANTE_DEL_ECLIPSE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModSpawnPlacements::canErranteSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }

    /**
     * Spawn type and random are ignored, so the same rule applies to every spawn reason that
     * consults placements.
     */
    private static boolean canMuruSpawn(EntityType<MuruEntity> entityType, ServerLevelAccessor level,
                                        MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return canSpawnOnSolidGround(level, pos);
    }

    private static boolean canErranteSpawn(EntityType<ErranteDelEclipseEntity> entityType, ServerLevelAccessor level,
                                           MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return canSpawnOnSolidGround(level, pos);
    }

    // Suelo sólido debajo y tres bloques de aire libres para aparecer
    private static boolean canSpawnOnSolidGround(ServerLevelAccessor level, BlockPos pos) {
        // The floor test checks for any collision shape rather than a full block, so slabs and
        // fences count as floor. The air tests reject plants, water or snow layers: a grass block
        // with short grass standing at pos fails, because the plant is not air.
        return !level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty()
                && level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir()
                && level.getBlockState(pos.above(2)).isAir();
    }

}
