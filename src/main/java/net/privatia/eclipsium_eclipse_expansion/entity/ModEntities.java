/*
 * Declares the mod's three monster entity types through one deferred register, and supplies the
 * ground spawn rule for the eclipse wanderer. Each holder resolves only after the register has
 * been hooked into registration and registration has run. Calling get() on a holder any earlier
 * fails, and registerSpawnPlacements relies on ERRANTE_DEL_ECLIPSE already being resolved when it
 * is called.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registro centralizado de todas las entidades del mod.
 * <p>
 * Este archivo crea los DeferredHolders y registra las reglas de spawn en
 * {@link #registerSpawnPlacements(RegisterSpawnPlacementsEvent)}.
 */
public class ModEntities {

    /**
     * Every entry below is keyed under this namespace, so the registry ids become
     * eclipsium_eclipse_expansion:muru, :rednal and :errante_del_eclipse.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "eclipsium_eclipse_expansion");

    /**
     * The hitbox is 1 block wide and 3 tall, and MuruEntity's teleport search checks for three air
     * blocks above a floor so that it fits.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MuruEntity>> MURU =
            ENTITY_TYPES.register("muru",
                    () -> EntityType.Builder.of(MuruEntity::new, MobCategory.MONSTER)
                            .sized(1.0f, 3.0f)
                            .clientTrackingRange(10)
                            .build("muru"));

    /**
     * It has the same human-sized box as the wanderer, but clients keep tracking it from 64 chunks
     * away instead of the 10 used by the other two.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RednalEntity>> REDNAL =
            ENTITY_TYPES.register("rednal",
                    () -> EntityType.Builder.of(RednalEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.8f)
                            .clientTrackingRange(64)
                            .build("rednal"));

    public static final DeferredHolder<EntityType<?>, EntityType<ErranteDelEclipseEntity>> ERRANTE_DEL_ECLIPSE =
            ENTITY_TYPES.register("errante_del_eclipse",
                    () -> EntityType.Builder.of(ErranteDelEclipseEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.8f)
                            .clientTrackingRange(10)
                            .build("errante_del_eclipse"));

    /**
     * Registra la regla de spawn del Errante del Eclipse.
     */
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE discards any placement rule registered earlier for this type, so
        // checkErranteSpawnRules alone decides. Candidates are placed on the ground at the height
        // of the first motion-blocking block, ignoring leaves.
        event.register(
                ERRANTE_DEL_ECLIPSE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ErranteDelEclipseEntity::checkErranteSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
