/*
 * Registers the block entity types for the altar and the pedestal under the mod's namespace, tying
 * each type's constructor to its block holder in ModBlocks.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.block.entity.AltarDelEclipseBlockEntity;
import net.privatia.eclipsium_eclipse_expansion.block.entity.PedestalDelEclipseBlockEntity;

public class ModBlockEntities {

    /**
     * Entries are created lazily, since the suppliers run only during registration, which is when
     * the ModBlocks holders can be read.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "eclipsium_eclipse_expansion");

    /**
     * Passing null to build attaches no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AltarDelEclipseBlockEntity>> ALTAR_DEL_ECLIPSE =
            BLOCK_ENTITY_TYPES.register("altar_del_eclipse",
                    () -> BlockEntityType.Builder.of(AltarDelEclipseBlockEntity::new,
                            ModBlocks.ALTAR_DEL_ECLIPSE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PedestalDelEclipseBlockEntity>> PEDESTAL_DEL_ECLIPSE =
            BLOCK_ENTITY_TYPES.register("pedestal_del_eclipse",
                    () -> BlockEntityType.Builder.of(PedestalDelEclipseBlockEntity::new,
                            ModBlocks.PEDESTAL_DEL_ECLIPSE.get()).build(null));
}
