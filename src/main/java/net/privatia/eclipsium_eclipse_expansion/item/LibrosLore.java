/*
 * Builds four pre-written lore books as item stacks. Each static builder creates a stack of an
 * item registered in ModItems and attaches a WRITTEN_BOOK_CONTENT component. The component holds a
 * title, an author and six pages, each parsed from a JSON text component by page(). title() and
 * page() wrap their values as pass-through filterables. Nothing is cached between calls, so every
 * call yields a new stack and parses its pages again.
 */
package net.privatia.eclipsium_eclipse_expansion.item;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

public class LibrosLore {

    /**
     * Wraps a title in a pass-through filterable, so the same text serves as both the raw and the
     * filtered value.
     */
    private static Filterable<String> title(String text) {
        return Filterable.passThrough(text);
    }

    /**
     * Each page is a JSON text component parsed on every call, so a malformed string throws when
     * the book is built, not when the code compiles. In the form ["", part, part], the first
     * element is the parent whose style the rest inherit. The empty string leaves each part with
     * its own color, bold and italic. The pages use only text and style fields, which is why an
     * empty registry access is enough.
     */
    private static Filterable<Component> page(String json) {
        Component c = Component.Serializer.fromJson(
                JsonParser.parseString(json), RegistryAccess.EMPTY);
        // As with titles, pass-through gives the filtered view the same component as the raw one.
        return Filterable.passThrough(c);
    }

    // ── Diario del Errante ────────────────────────────────
    public static ItemStack buildDiarioErrante() {
        // get() needs DIARIO_ERRANTE to be bound by registration first; called earlier, the holder
        // has no item to give.
        ItemStack book = new ItemStack(ModItems.DIARIO_ERRANTE.get());
        // The arguments are the title, the author, generation 0 for an original rather than a
        // copy, the page list and resolved set to true. Resolved means the pages are shown as
        // given, without the game resolving them again when the book opens. Each doubled
        // backslash-n in the Java source becomes backslash and n in the string, and the JSON
        // parser turns that into a line break. So "DIARIO" plus one of them ends the heading with
        // a single break before the gray italic entry.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                title("Diario de un Errante"),
                "???",
                0,
                List.of(
                        page("[\"\",{\"text\":\"DIARIO\\n\",\"bold\":true,\"color\":\"dark_purple\"},{\"text\":\"Dies primus.\\nHe llegado al Valle.\\nEl aire huele distinto.\\n\\nComo si algo\\nestuviera\\nesperando.\",\"color\":\"gray\",\"italic\":true}]"),
                        page("[\"\",{\"text\":\"Dies tertius.\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Los arboles no hacen\\nruido cuando el viento\\npasa.\\n\\nNinguno.\\n\\nSolo silencio.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Dies -------\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Vidi eum.\\n\\nLo vi.\\nEntre los arboles.\\nNo tenia forma.\\n\\nPero me miraba.\\n\\nSenti sus ojos\\naunque no tenia\\nojos.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"--------\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"no puedo dormir\\nnon possum dormire\\nno puedo\\nno puedo\\n\\nesta aqui\\n\\nnunca se va\\nnunca\",\"color\":\"dark_red\",\"italic\":true}]"),
                        page("[\"\",{\"text\":\"----------\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Corpus meum\\nnon est meum.\\n\\nMis manos se mueven\\nsolas.\\n\\nEscribo pero\\nno soy yo\\nquien escribe.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"ultima pagina\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"si lees esto\\nno entres al valle\\n\\nnoli intrare\\nnoli intrare\\nnoli intrare\\n\\nya es tarde\\npara mi\\n\\npero no\\npara ti.\",\"color\":\"gray\",\"italic\":true}]")
                ),
                true
        ));
        // The stack is new on every call, with all six pages parsed again, so no state is shared
        // with stacks returned earlier.
        return book;
    }

    // ── Guía del Valle del Eclipse ────────────────────────
    public static ItemStack buildGuiaDelValle() {
        // Same pattern as the diary, bound to GUIA_DEL_VALLE, with the same need for registration
        // before get().
        ItemStack book = new ItemStack(ModItems.GUIA_DEL_VALLE.get());
        // Each heading ends with two line breaks, so "Flora" is followed by one blank line before
        // the gray body text. Only the warning page sets italic on its body.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                title("Guia del Valle del Eclipse"),
                "???",
                0,
                List.of(
                        page("[\"\",{\"text\":\"GUIA DEL VALLE\\nDEL ECLIPSE\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"Regio obscura.\\nRegion de sombra.\\n\\nEste documento\\nregistra lo observado\\nen el Valle durante\\nuna expedicion de\\n14 dias.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Flora\\n\\n\",\"bold\":true,\"color\":\"dark_green\"},{\"text\":\"Arbores eclipsis.\\nArboles del eclipse.\\n\\nCrecen sin luz\\ndirecta. Sus hojas\\nno caen nunca.\\n\\nSe ha observado\\nque crecen\\nhacia abajo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Fauna\\n\\n\",\"bold\":true,\"color\":\"dark_green\"},{\"text\":\"Errantes del Valle.\\n\\nCreaturae vagantes.\\nCaminan sin rumbo.\\nNo atacan salvo\\nprovocacion.\\n\\nSus ojos no ven.\\nO tal vez ven\\ndemasiado.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"El Eclipse\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"Eclipsis magna.\\n\\nCuando el sol\\ndesaparece, el Valle\\ncambia.\\n\\nLos Errantes se\\ndetienen.\\nMiran al cielo.\\n\\nComo si recordaran\\nalgo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Advertencia\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"Cave viator.\\nCuidado, viajero.\\n\\nHay algo en el Valle\\nque no figura\\nen ningun mapa.\\n\\nAlgo que sigue.\\nAlgo que espera.\\n\\nNo lo busques.\",\"color\":\"gray\",\"italic\":true}]"),
                        page("[\"\",{\"text\":\"Nota final\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"El autor de esta\\nguia no regreso\\nde su expedicion.\\n\\nEste documento fue\\nencontrado en el\\nborde del Valle,\\njunto a sus botas.\\n\\nNada mas.\",\"color\":\"gray\"}]")
                ),
                true
        ));
        // If any of the six page strings fails to parse, page() throws inside this builder and no
        // stack is returned.
        return book;
    }

    // ── Investigación sobre el Eclipse ───────────────────
    public static ItemStack buildInvestigacionEclipse() {
        // Same builder shape, bound to INVESTIGACION_ECLIPSE.
        ItemStack book = new ItemStack(ModItems.INVESTIGACION_ECLIPSE.get());
        // The author is "???", as in the diary and the guide; only the precepts book below names
        // an author.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                title("Investigacion sobre el Eclipse"),
                "???",
                0,
                List.of(
                        page("[\"\",{\"text\":\"INVESTIGACION\\nSOBRE EL ECLIPSE\\n\\n\",\"bold\":true,\"color\":\"aqua\"},{\"text\":\"De eclipsi magna\\nac mysteriis eius.\\n\\nSobre el gran eclipse\\ny sus misterios.\\n\\nUna investigacion\\nmetodica y rigurosa.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Capitulo I\\n\\n\",\"bold\":true,\"color\":\"aqua\"},{\"text\":\"El eclipse no es\\nun fenomeno natural.\\n\\nLux non absconditur.\\nLa luz no se\\noculta sola.\\n\\nAlgo la consume.\\nAlgo la necesita.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Capitulo II\\n\\n\",\"bold\":true,\"color\":\"aqua\"},{\"text\":\"Durante el eclipse,\\nla energia del Valle\\naumenta un 300%.\\n\\nVis crescit.\\nCrece sin limite.\\n\\nNo hemos podido\\nmedir el techo.\\nNo tiene techo.\",\"color\":\"gray\"}]"),
                        page("[\"\",{\"text\":\"Capitulo III\\n\\n\",\"bold\":true,\"color\":\"dark_aqua\"},{\"text\":\"Hemos encontrado\\nalgo.\\n\\nInvenimus aliquid.\\n\\nNo se como\\ndescribirlo.\\n\\nEs... consciente.\\n\\nNos ha visto.\\nNos ha visto\\na todos.\",\"color\":\"gray\",\"italic\":true}]"),
                        page("[\"\",{\"text\":\"------\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"non possumus fugere\\n\\nno podemos\\nir\\nno podemos\\n\\nest hic\\nesta aqui\\n\\nsiempre estuvo\\naqui\\n\\nnos eligio\\na todos\",\"color\":\"dark_red\",\"italic\":true}]"),
                        page("[\"\",{\"text\":\"Conclusion\\n\\n\",\"bold\":true,\"color\":\"dark_gray\"},{\"text\":\"Omnia perdita sunt.\\nTodo esta perdido.\\n\\nEl eclipse no es\\nun evento.\\n\\nEs una puerta.\\n\\nY alguien\\nla abrio.\",\"color\":\"gray\",\"italic\":true}]")
                ),
                true
        ));
        return book;
    }

    // ── Los Preceptos del Eclipse ─────────────────────────
    public static ItemStack buildPreceptosDelEclipse() {
        ItemStack book = new ItemStack(ModItems.PRECEPTOS_DEL_ECLIPSE.get());
        // The first page has three styled parts under the empty parent: a bold gold heading, a
        // dark gray italic Latin line, and a gray part with no bold or italic. Each part keeps
        // only its own fields, so the italic of the middle part does not reach the last one.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                title("Los Preceptos del Eclipse"),
                "Culto del Eclipse",
                0,
                List.of(
                        // Portada — texto largo dividido en varios Text
                        page("[\"\",{\"text\":\"LOS PRECEPTOS\\nDEL ECLIPSE\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"Cultus Eclipsis\\nAd Gloriam Umbrae\\n\\n\",\"italic\":true,\"color\":\"dark_gray\"},{\"text\":\"Para la gloria\\nde la Sombra.\",\"color\":\"gray\"}]"),
                        // Precepto I — dividido en varios Text
                        page("[\"\",{\"text\":\"Primus Praeceptum\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"El eclipse no es\\nun fenomeno.\\nEs una voluntad.\\n\\nNos eligio.\\nNos encontro.\\nNos desperto.\\n\\nAnte eclipsis,\\nflectimus genua.\",\"color\":\"gray\"}]"),
                        // Precepto II
                        page("[\"\",{\"text\":\"Secundum Praeceptum\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"El Valle es sagrado.\\nSus piedras guardan\\nla memoria del primer\\neclipse.\\n\\nNadie construye\\nsin permiso.\\nNadie destruye\\nsin consecuencia.\",\"color\":\"gray\"}]"),
                        // Precepto III
                        page("[\"\",{\"text\":\"Tertium Praeceptum\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"Lo que vive en\\nla sombra del eclipse\\nno debe ser nombrado.\\n\\nNominare est\\nevocare.\\n\\nNombrar es invocar.\\nInvocar es perder.\",\"color\":\"gray\"}]"),
                        // Precepto IV
                        page("[\"\",{\"text\":\"Quartum Praeceptum\\n\\n\",\"bold\":true,\"color\":\"gold\"},{\"text\":\"El Culto no teme\\nla oscuridad.\\n\\nLa oscuridad\\nes nuestro hogar.\\n\\nTenebrae nostrae\\ndomus est.\\n\\nSomos hijos\\ndel eclipse.\",\"color\":\"gray\"}]"),
                        // Nota final inquietante
                        page("[\"\",{\"text\":\"Nota al margen\\n\\n\",\"bold\":true,\"color\":\"dark_red\"},{\"text\":\"nos miro\\n\\nnos miro a todos\\n\\nno era el eclipse\\n\\nera algo\\ndetras del eclipse\\n\\nnon fugiatis\",\"italic\":true,\"color\":\"dark_red\"}]")
                ),
                true
        ));
        return book;
    }
}
