/*
 * Declares six painting variants in one deferred register, grouped by size: three at 64 by 32, two
 * at 32 by 48 and one at 32 by 32. Each variant's registry name and asset id are the same string,
 * so its texture is looked up under the same path as its entry name. None of the holders resolve
 * until PAINTING_VARIANTS is attached to an event bus.
 */
package net.privatia.eclipsium_eclipse_expansion.painting;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPaintings {

    /**
     * Collects every variant supplier below; each one runs only when the registry event fires, so
     * a new variant needs no other change here beyond its own register call.
     */
    public static final DeferredRegister<PaintingVariant> PAINTING_VARIANTS =
            DeferredRegister.create(Registries.PAINTING_VARIANT, "eclipsium_eclipse_expansion");

    // Grande 64x32
    public static final DeferredHolder<PaintingVariant, PaintingVariant> EL_RITUAL =
            PAINTING_VARIANTS.register("el_ritual",
                    () -> new PaintingVariant(64, 32,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "el_ritual")));

    /**
     * Same size as EL_RITUAL. The registry name and asset path are both el_culto, and changing one
     * without the other makes the variant look for a different texture.
     */
    public static final DeferredHolder<PaintingVariant, PaintingVariant> EL_CULTO =
            PAINTING_VARIANTS.register("el_culto",
                    () -> new PaintingVariant(64, 32,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "el_culto")));

    /**
     * Third and last of the 64 by 32 group.
     */
    public static final DeferredHolder<PaintingVariant, PaintingVariant> LA_ADORACION =
            PAINTING_VARIANTS.register("la_adoracion",
                    () -> new PaintingVariant(64, 32,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "la_adoracion")));

    // Mediana 32x48
    public static final DeferredHolder<PaintingVariant, PaintingVariant> EL_ERRANTE =
            PAINTING_VARIANTS.register("el_errante",
                    () -> new PaintingVariant(32, 48,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "el_errante")));

    /**
     * Second 32 by 48 variant, the same size as EL_ERRANTE above it.
     */
    public static final DeferredHolder<PaintingVariant, PaintingVariant> LA_ENTIDAD =
            PAINTING_VARIANTS.register("la_entidad",
                    () -> new PaintingVariant(32, 48,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "la_entidad")));

    // Cuadrada 32x32
    public static final DeferredHolder<PaintingVariant, PaintingVariant> EL_VALLE =
            PAINTING_VARIANTS.register("el_valle",
                    () -> new PaintingVariant(32, 32,
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "el_valle")));
}
