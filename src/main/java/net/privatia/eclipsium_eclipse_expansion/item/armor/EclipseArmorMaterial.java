/*
 * Registers one armor material, ECLIPSE, under the mod's namespace through a deferred register.
 * The register keeps the material's supplier until register(eventBus) attaches it to the mod event
 * bus, and ECLIPSE resolves only after that registry event has fired. The repair ingredient is
 * itself a supplier, so ModItems.FRAGMENTO_DE_ECLIPSE is read only when repair is checked, after
 * the items exist.
 */
package net.privatia.eclipsium_eclipse_expansion.item.armor;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

public class EclipseArmorMaterial {

    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "eclipsium_eclipse_expansion");

    /**
     * Defense per piece is helmet 4, chestplate 9, leggings 7 and boots 4, so a full set gives 24
     * points. The 20 is enchantability, followed by the equip sound, the repair ingredient
     * supplier and one texture layer named eclipse_armor.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> ECLIPSE =
            ARMOR_MATERIALS.register("eclipse", () -> new ArmorMaterial(
                    new EnumMap<>(Map.of(
                            ArmorItem.Type.HELMET, 4,
                            ArmorItem.Type.CHESTPLATE, 9,
                            ArmorItem.Type.LEGGINGS, 7,
                            ArmorItem.Type.BOOTS, 4
                    )),
                    20,
                    SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(ModItems.FRAGMENTO_DE_ECLIPSE.get()),
                    List.of(new ArmorMaterial.Layer(
                            ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "eclipse_armor")
                    )),
                    4.0f, // toughness
                    0.1f  // knockback resistance
            ));

    /**
     * Call this once with the mod event bus during mod construction; until then ECLIPSE is not
     * bound and get() on it cannot resolve.
     */
    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
    }
}
