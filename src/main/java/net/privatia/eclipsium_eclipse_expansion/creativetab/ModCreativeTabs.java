/*
 * Registers the mod's creative tab and decides which items, blocks and books it lists, and in what
 * order. CREATIVE_MODE_TABS holds the deferred registration. The tab's builder supplier and its
 * displayItems lambda run later, when the register fires and when the tab contents are generated,
 * so every holder get() happens after the items and blocks exist rather than at class load. Most
 * entries are registered items, while the lore books and the codex are stacks built on each call.
 * buildCodiceRednal passes JSON strings through page and plain text through title to form a
 * written book component.
 */
package net.privatia.eclipsium_eclipse_expansion.creativetab;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.item.LibrosLore;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

public class ModCreativeTabs {
    /**
     * Turns one JSON text component string into a page. Gson parses it first, so malformed JSON
     * throws right away, and the component is then decoded against RegistryAccess.EMPTY, so the
     * page data must not depend on registry lookups. Each page here is an array whose leading
     * empty string is the parent, with the styled text parts appended as its siblings.
     */
    private static Filterable<Component> page(String json) {
        Component component = Component.Serializer.fromJson(JsonParser.parseString(json), RegistryAccess.EMPTY);
        // passThrough uses the same value for the raw and filtered views, so chat filtering leaves
        // the page unchanged.
        return Filterable.passThrough(component);
    }
    /**
     * The book title gets the same wrapping but stays a plain string rather than a component.
     */
    private static Filterable<String> title(String text) {
        return Filterable.passThrough(text);
    }
    /**
     * Holds creative tab entries under the mod id; they are created only once this register is
     * attached to the mod's event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "eclipsium_eclipse_expansion");

    /**
     * The icon supplier is lazy, so the spawn egg is looked up only when the tab draws it. The
     * order of the accept calls below is the order in which the tab lists entries, and accepting
     * an identical stack twice makes vanilla's display builder throw.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ECLIPSIUM_TAB =
            CREATIVE_MODE_TABS.register("eclipsium_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("creativetab.eclipsium_eclipse_expansion.eclipsium_tab"))
                    .icon(() -> new ItemStack(ModItems.MURU_SPAWN_EGG.get()))
                    .displayItems((parameters, output) -> {

                        // Fragmentos, esquirlas y esencia
                        output.accept(ModItems.FRAGMENTO_DE_ECLIPSE.get());
                        output.accept(ModItems.ESQUIRLA_DE_ECLIPSE.get());
                        output.accept(ModItems.FRAGMENTO_DE_ECLIPSE_PURIFICADO.get());
                        output.accept(ModItems.ESENCIA_DEL_ECLIPSE.get());

                        // Spawn eggs
                        output.accept(ModItems.MURU_SPAWN_EGG.get());
                        output.accept(ModItems.ERRANTE_SPAWN_EGG.get());

                        // Bloques del árbol y mineral
                        output.accept(ModBlocks.ECLIPSE_LOG_ITEM.get());
                        output.accept(ModBlocks.ECLIPSE_PLANKS_ITEM.get());
                        output.accept(ModBlocks.ECLIPSE_LEAVES_ITEM.get());
                        output.accept(ModBlocks.ECLIPSE_SAPLING_ITEM.get());
                        output.accept(ModBlocks.ECLIPSE_ORE_ITEM.get());

                        // Bloques del Umbral
                        output.accept(ModBlocks.PIEDRA_DEL_UMBRAL_ITEM.get());
                        output.accept(ModBlocks.PIEDRA_DEL_UMBRAL_COBBLE_ITEM.get());
                        output.accept(ModBlocks.PIEDRA_DEL_UMBRAL_STAIRS_ITEM.get());
                        output.accept(ModBlocks.PIEDRA_DEL_UMBRAL_SLAB_ITEM.get());
                        output.accept(ModBlocks.PIEDRA_DEL_UMBRAL_WALL_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_STAIRS_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_SLAB_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_WALL_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_CRACKED_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_CRACKED_STAIRS_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_CRACKED_SLAB_ITEM.get());
                        output.accept(ModBlocks.LADRILLO_DEL_UMBRAL_CRACKED_WALL_ITEM.get());

                        // Armadura
                        output.accept(ModItems.ECLIPSE_HELMET.get());
                        output.accept(ModItems.ECLIPSE_CHESTPLATE.get());
                        output.accept(ModItems.ECLIPSE_LEGGINGS.get());
                        output.accept(ModItems.ECLIPSE_BOOTS.get());

                        output.accept(ModItems.FLOR_DEL_SILENCIO.get());

                        // Libros de lore
                        output.accept(LibrosLore.buildDiarioErrante());
                        // Each lore book builder is called again every time the tab contents are
                        // generated, so those stacks are rebuilt rather than shared.
                        output.accept(LibrosLore.buildGuiaDelValle());
                        output.accept(LibrosLore.buildInvestigacionEclipse());
                        output.accept(LibrosLore.buildPreceptosDelEclipse());

                        // Códice de Rednal
                        output.accept(buildCodiceRednal());

                        output.accept(ModItems.FRAGMENTO_SOLAR_CORROMPIDO.get());

                        output.accept(ModBlocks.ALTAR_DEL_ECLIPSE_ITEM.get());
                        output.accept(ModBlocks.PEDESTAL_DEL_ECLIPSE_ITEM.get());
                        output.accept(ModBlocks.ANTORCHA_DEL_UMBRAL_ITEM.get());
                    })
                    .build());

    /**
     * Builds the codex as a CODICE_REDNAL stack that already carries a WRITTEN_BOOK_CONTENT
     * component, so it opens as a finished book without being signed in game. It is called from
     * the display lambda, so the eleven pages are parsed from JSON again each time the tab is
     * populated, and one malformed page string makes the whole tab build fail. Each call returns a
     * new stack.
     */
    private static ItemStack buildCodiceRednal() {
        ItemStack codice = new ItemStack(ModItems.CODICE_REDNAL.get());
        // The argument order is title, author, generation, pages, resolved. Generation 0 marks an
        // original rather than a copy, and resolved true tells the game the components are final,
        // so it does not try to resolve selectors or scores when the book is first opened. The
        // title goes through title() because the record stores it as a Filterable string.
        codice.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                title("Codice del Umbral"),
                "Lander",
                0,
                List.of(
                        page("[\"\",{\"text\":\"CODICE DEL UMBRAL\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"Escrito por Lander\\nExplorador del Valle\\n\\n\",\"italic\":true,\"color\":\"dark_gray\"},{\"text\":\"Si estas leyendo esto,\\nes demasiado tarde\\npara los dos.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia 1\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"He llegado al Valle del Eclipse. El cielo aqui es distinto. La energia que emana del eclipse es palpable, casi visible.\\n\\nEsto cambiara todo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia 4\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"El experimento funciono. Logre condensar la energia del eclipse en un solo punto. Hubo un destello. Un silencio.\\n\\nY entonces... algo me miro.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia 7\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"No se que salio de ese destello. No tiene forma. No tiene voz.\\n\\nPero lo escucho.\\n\\nPasos. Siempre detras.\\nSiempre cerca.\\nNunca lo veo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia 12\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Intente ignorarlo. Segui mis rutinas. Encendi antorchas en cada rincon.\\n\\nNo sirve de nada.\\nLas antorchas se apagan solas.\\n\\nNo hay viento aqui.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia 15\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Me hablo por primera vez.\\n\\nNo con palabras.\\nCon mi propia voz.\\n\\nDentro de mi cabeza.\\n\\nDijo mi nombre.\\nSolo mi nombre.\\nDos veces.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dia XX\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"no puedo dormir\\nesta aqui\\nlo siento\\nno se va\",\"color\":\"dark_red\"}]"),
                        page("[\"\",{\"text\":\"Comportamiento\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"Invisible. Siempre.\\nSigue a su objetivo.\\nSe teleporta si lo miras.\\nSusurra. Escuchalo.\\nNo ataca. Acecha.\\nNunca descansa.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Sobre su nombre\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"Lo llame Rednal.\\nNo se por que.\\nSalio solo.\\n\\nCuidado con pronunciarlo.\\nEl escucha.\\nSiempre escucha.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"La Flor del Silencio\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"Existe una flor.\\nNo tiene fragancia.\\n\\nSus petalos guardan\\nun silencio prestado.\\n\\nUsala.\\nEl desaparecera.\\n\\nPor un tiempo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Ultima entrada\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Mis manos ya no son mias.\\nEscribo pero no siento.\\nEl esta aqui.\\nConmigo.\\nDentro.\\n\\nSi lees esto...\\ncorre.\\n\\n- Lander\",\"italic\":true,\"color\":\"gray\"}]")
                ),
                true
        ));
        return codice;
    }
}
