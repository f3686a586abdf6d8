/*
 * Registers the mod's items in one deferred register keyed by the mod id. It holds spawn eggs
 * bound to ModEntities types, plain Item instances with set stack sizes, and four armor pieces
 * sharing one armor material. It also holds custom item classes for the Rednal codex, the silence
 * flower and the lore books. Each entry is a holder whose supplier runs only when the registry is
 * filled, so get() on any of them has a value only after ITEMS has been registered on the mod
 * event bus.
 */
package net.privatia.eclipsium_eclipse_expansion.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.item.armor.EclipseArmorMaterial;

public class ModItems {

    /**
     * The string is the namespace for every name below. Each name must be unique within ITEMS, as
     * a duplicate fails registration.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("eclipsium_eclipse_expansion");

    /**
     * ModEntities.MURU.get() sits inside the supplier, so the entity type is looked up when the
     * egg is built, not when this class loads. The two ints are the egg's base and spot colors as
     * 0xRRGGBB.
     */
    public static final DeferredItem<SpawnEggItem> MURU_SPAWN_EGG = ITEMS.register(
            "muru_spawn_egg",
            () -> new SpawnEggItem(
                    ModEntities.MURU.get(),
                    0x3B2F2F,
                    0x8A1F1F,
                    new Item.Properties()
            )
    );

    public static final DeferredItem<SpawnEggItem> ERRANTE_SPAWN_EGG = ITEMS.register(
            "errante_del_eclipse_spawn_egg",
            () -> new SpawnEggItem(
                    ModEntities.ERRANTE_DEL_ECLIPSE.get(),
                    0x2D1B4E,  // color de fondo del huevo — morado oscuro
                    0xC8A000,  // color de los puntos — dorado eclipse
                    new Item.Properties()
            )
    );

    // ── Items propios del Eclipse Eterno ──────────────────────────────────
    public static final DeferredItem<Item> FRAGMENTO_DE_ECLIPSE = ITEMS.register(
            "fragmento_de_eclipse",
            () -> new Item(new Item.Properties().stacksTo(16))
    );

    /**
     * stacksTo(64) equals the default stack size, while the raw fragment and the essence are
     * capped at 16.
     */
    public static final DeferredItem<Item> FRAGMENTO_DE_ECLIPSE_PURIFICADO = ITEMS.register(
            "fragmento_de_eclipse_purificado",
            () -> new Item(new Item.Properties().stacksTo(64))
    );

    public static final DeferredItem<Item> ESQUIRLA_DE_ECLIPSE = ITEMS.register(
            "esquirla_de_eclipse",
            () -> new Item(new Item.Properties().stacksTo(64))
    );

    public static final DeferredItem<Item> ESENCIA_DEL_ECLIPSE = ITEMS.register(
            "esencia_del_eclipse",
            () -> new Item(new Item.Properties().stacksTo(16))
    );

    // ── Armadura del Eclipse ───────────────────────────────────────────────
    public static final DeferredItem<ArmorItem> ECLIPSE_HELMET = ITEMS.register(
            "eclipse_helmet",
            () -> new ArmorItem(
                    EclipseArmorMaterial.ECLIPSE,
                    ArmorItem.Type.HELMET,
                    new Item.Properties()
            )
    );

    /**
     * All four pieces take EclipseArmorMaterial.ECLIPSE and differ only in their slot type.
     */
    public static final DeferredItem<ArmorItem> ECLIPSE_CHESTPLATE = ITEMS.register(
            "eclipse_chestplate",
            () -> new ArmorItem(
                    EclipseArmorMaterial.ECLIPSE,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()
            )
    );

    public static final DeferredItem<ArmorItem> ECLIPSE_LEGGINGS = ITEMS.register(
            "eclipse_leggings",
            () -> new ArmorItem(
                    EclipseArmorMaterial.ECLIPSE,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties()
            )
    );

    public static final DeferredItem<ArmorItem> ECLIPSE_BOOTS = ITEMS.register(
            "eclipse_boots",
            () -> new ArmorItem(
                    EclipseArmorMaterial.ECLIPSE,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties()
            )
    );

    // ── Ítems de Creepypasta ─────────────────────────────────────────
    public static final DeferredItem<Item> CODICE_REDNAL = ITEMS.register(
            "codice_rednal",
            () -> new CodiceRednalItem(new Item.Properties().stacksTo(1))
    );

    /**
     * A stack size of 1 means FlorDelSilencioItem.use, which shrinks the stack by one, leaves it
     * empty after a single use.
     */
    public static final DeferredItem<Item> FLOR_DEL_SILENCIO = ITEMS.register(
            "flor_del_silencio",
            () -> new FlorDelSilencioItem(new Item.Properties().stacksTo(1))
    );

    // ── Libros de lore ──────────────────────────────────
    public static final DeferredItem<Item> DIARIO_ERRANTE = ITEMS.register(
            "diario_errante",
            () -> new LibroLoreItem(new Item.Properties().stacksTo(1))
    );

    /**
     * All four lore books use LibroLoreItem and are typed as DeferredItem<Item>. LibrosLore reads
     * them through get() to build the written book stacks.
     */
    public static final DeferredItem<Item> GUIA_DEL_VALLE = ITEMS.register(
            "guia_del_valle",
            () -> new LibroLoreItem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredItem<Item> INVESTIGACION_ECLIPSE = ITEMS.register(
            "investigacion_eclipse",
            () -> new LibroLoreItem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredItem<Item> PRECEPTOS_DEL_ECLIPSE = ITEMS.register(
            "preceptos_del_eclipse",
            () -> new LibroLoreItem(new Item.Properties().stacksTo(1))
    );

    /**
     * A plain item like the fragments above, but limited to one per stack.
     */
    public static final DeferredItem<Item> FRAGMENTO_SOLAR_CORROMPIDO = ITEMS.register(
            "fragmento_solar_corrompido",
            () -> new Item(new Item.Properties().stacksTo(1))
    );
}
