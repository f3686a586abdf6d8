/*
 * Tests the mod's registered content on a started test server. It covers the creative tab's order
 * and its written books, the styling of a book page, opening a lore book, the eclipse ore's axis
 * rules, the armour material and the painting variants. The helper tab() starts the server, builds
 * the tab and returns the list it shows. Several tests pick books from that list by index, so
 * those indices follow the asserted order. That order has 38 entries, with the five books at 29 to
 * 33.
 */
package net.privatia.eclipsium_eclipse_expansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.privatia.eclipsium_eclipse_expansion.TestServer;
import net.privatia.eclipsium_eclipse_expansion.block.ModBlocks;
import net.privatia.eclipsium_eclipse_expansion.creativetab.ModCreativeTabs;
import net.privatia.eclipsium_eclipse_expansion.item.armor.EclipseArmorMaterial;

import org.junit.jupiter.api.Test;

class ContentTest {

    /**
     * Starts a server, then builds the tab and returns the display list it filled.
     */
    private static List<ItemStack> tab() {
        TestServer.start();
        CreativeModeTab tab = ModCreativeTabs.ECLIPSIUM_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        return tab.getDisplayItems();
    }

    private static WrittenBookContent book(ItemStack stack) {
        return stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
    }

    @Test
    void theCreativeTabListsTheModsEntriesInOrderAndBuildsAgain() {
        List<ItemStack> items = tab();
        CreativeModeTab tab = ModCreativeTabs.ECLIPSIUM_TAB.get();
        // The name reads back as its translation key string.
        assertEquals("creativetab.eclipsium_eclipse_expansion.eclipsium_tab", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.MURU_SPAWN_EGG.get()));
        // Compares registry paths in display order; any added, missing or moved entry fails here
        // and shifts the book indices used below.
        assertEquals(List.of("fragmento_de_eclipse", "esquirla_de_eclipse", "fragmento_de_eclipse_purificado", "esencia_del_eclipse",
                "muru_spawn_egg", "errante_del_eclipse_spawn_egg", "eclipse_log", "eclipse_planks", "eclipse_leaves", "eclipse_sapling",
                "eclipse_ore", "piedra_del_umbral", "piedra_del_umbral_cobble", "piedra_del_umbral_stairs", "piedra_del_umbral_slab",
                "piedra_del_umbral_wall", "ladrillo_del_umbral", "ladrillo_del_umbral_stairs", "ladrillo_del_umbral_slab",
                "ladrillo_del_umbral_wall", "ladrillo_del_umbral_cracked", "ladrillo_del_umbral_cracked_stairs",
                "ladrillo_del_umbral_cracked_slab", "ladrillo_del_umbral_cracked_wall", "eclipse_helmet", "eclipse_chestplate",
                "eclipse_leggings", "eclipse_boots", "flor_del_silencio", "diario_errante", "guia_del_valle", "investigacion_eclipse",
                "preceptos_del_eclipse", "codice_rednal", "fragmento_solar_corrompido", "altar_del_eclipse", "pedestal_del_eclipse",
                "antorcha_del_umbral"), items.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());

        // Expected author per title; a title not in the map gets null and fails the check.
        Map<String, String> authors = Map.of("Diario de un Errante", "???", "Guia del Valle del Eclipse", "???",
                "Investigacion sobre el Eclipse", "???", "Los Preceptos del Eclipse", "Culto del Eclipse", "Codice del Umbral", "Lander");
        // subList(29, 34) covers indices 29 to 33, diario_errante to codice_rednal.
        for (ItemStack stack : items.subList(29, 34)) {
            WrittenBookContent book = book(stack);
            assertEquals(authors.get(book.title().raw()), book.author());
            // Codice del Umbral has 11 pages; each other book has 6.
            assertEquals(book.title().raw().equals("Codice del Umbral") ? 11 : 6, book.pages().size());
        }

        // Built again, the tab has the same entries and no stack twice
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        // An equal size shows the rebuild replaced the list; appending would give 76.
        assertEquals(items.size(), tab.getDisplayItems().size());
    }

    @Test
    void aPageReadsBackWithItsParentAndChildStyles() {
        // Index 30 is guia_del_valle; this is its first page as a Component.
        Component page = book(tab().get(30)).pages().get(0).raw();
        assertTrue(page.getString().startsWith("GUIA DEL VALLE\nDEL ECLIPSE\n\nRegio obscura."));
        assertEquals(Style.EMPTY, page.getStyle());
        Component heading = page.getSiblings().get(0);
        Component text = page.getSiblings().get(1);
        // The first child is the heading, with colour 0xFFAA00 and bold set.
        assertEquals(new Style(0xFFAA00, true, null), heading.getStyle());
        // Heading and text are both children of the empty parent, so the text is not bold
        Style shown = text.getStyle().applyTo(page.getStyle());
        assertEquals(0xAAAAAA, shown.color());
        assertFalse(shown.isBold());
    }

    @Test
    void usingALoreBookOpensIt() {
        ServerPlayer dev = TestServer.start();
        // Index 33 is codice_rednal, the 11-page book by Lander.
        dev.setItemInHand(InteractionHand.MAIN_HAND, tab().get(33));
        dev.gameMode.useItem(dev.serverLevel(), InteractionHand.MAIN_HAND);
        assertEquals("book: Codice del Umbral by Lander", dev.received.get(0));
        // 12 lines are the book line plus one per page, so index 11 is the last page.
        assertEquals(12, dev.received.size());
        assertTrue(dev.received.get(11).startsWith("page: Ultima entrada"));
    }

    /**
     * Places the ore as if the given face of the block at (0, 64, 0) were clicked.
     */
    private static BlockState placed(Direction face) {
        Block ore = ModBlocks.ECLIPSE_ORE.get();
        return ore.getStateForPlacement(new BlockPlaceContext(new BlockHitResult(Vec3.ZERO, face, BlockPos.containing(0, 64, 0), false)));
    }

    @Test
    void theOresAxisFollowsTheClickedFaceAndQuarterTurnsSwapXAndZ() {
        TestServer.start();
        // Unplaced, the ore stands on Y; placed, it takes the clicked face's axis: EAST gives X,
        // UP gives Y and NORTH gives Z.
        assertEquals(Direction.Axis.Y, ModBlocks.ECLIPSE_ORE.get().defaultBlockState().getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.X, placed(Direction.EAST).getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.Y, placed(Direction.UP).getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.Z, placed(Direction.NORTH).getValue(RotatedPillarBlock.AXIS));

        // WEST gives X, and a quarter turn makes it Z. SOUTH gives Z, which turns to X. Y is
        // unchanged, and a half turn keeps X.
        assertEquals(Direction.Axis.Z, placed(Direction.WEST).rotate(Rotation.CLOCKWISE_90).getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.X, placed(Direction.SOUTH).rotate(Rotation.COUNTERCLOCKWISE_90).getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.Y, placed(Direction.DOWN).rotate(Rotation.CLOCKWISE_90).getValue(RotatedPillarBlock.AXIS));
        assertEquals(Direction.Axis.X, placed(Direction.EAST).rotate(Rotation.CLOCKWISE_180).getValue(RotatedPillarBlock.AXIS));
    }

    @Test
    void theEclipseArmorTakesItsValuesFromTheMaterial() {
        TestServer.start();
        List<ArmorItem> pieces = List.of(ModItems.ECLIPSE_HELMET.get(), ModItems.ECLIPSE_CHESTPLATE.get(),
                ModItems.ECLIPSE_LEGGINGS.get(), ModItems.ECLIPSE_BOOTS.get());
        // Defence for helmet, chestplate, leggings and boots: 4, 9, 7 and 4, 24 in all.
        assertEquals(List.of(4, 9, 7, 4), pieces.stream().map(ArmorItem::getDefense).toList());
        ArmorMaterial material = EclipseArmorMaterial.ECLIPSE.get();
        // All four pieces point at the same registered material, so its toughness and knockback
        // resistance apply to each.
        pieces.forEach(p -> assertEquals(material, p.getMaterial().value()));
        assertEquals(4.0f, material.toughness());
        assertEquals(0.1f, material.knockbackResistance());
        ItemStack helmet = new ItemStack(pieces.get(0));
        // fragmento_de_eclipse repairs the armour, while esquirla_de_eclipse, another mod item, is
        // refused.
        assertTrue(pieces.get(0).isValidRepairItem(helmet, new ItemStack(ModItems.FRAGMENTO_DE_ECLIPSE.get())));
        assertFalse(pieces.get(0).isValidRepairItem(helmet, new ItemStack(ModItems.ESQUIRLA_DE_ECLIPSE.get())));
    }

    @Test
    void theSixPaintingsAreRegistered() {
        TestServer.start();
        Map<String, String> sizes = new java.util.TreeMap<>();
        // Each variant's asset id must equal its registry id; sizes are keyed by path as width x
        // height.
        BuiltInRegistries.get(Registries.PAINTING_VARIANT).entries().forEach((id, v) -> {
            assertEquals(id, v.assetId());
            sizes.put(id.getPath(), v.width() + "x" + v.height());
        });
        // Three 64x32, two 32x48 and one 32x32 variant; map equality also rules out any extra
        // variant.
        assertEquals(Map.of("el_ritual", "64x32", "el_culto", "64x32", "la_adoracion", "64x32", "el_errante", "32x48",
                "la_entidad", "32x48", "el_valle", "32x32"), sizes);
    }
}
