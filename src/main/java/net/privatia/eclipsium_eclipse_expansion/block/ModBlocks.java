/*
 * Declares the mod's blocks on one deferred register and a block item for each. Each item goes on
 * ModItems.ITEMS under the block's own path. Block suppliers run only when the register fires, so
 * a stair's supplier can call get() on its base block, which is declared and registered ahead of
 * it. The standing and wall torches share one item that places either block. register binds only
 * the block register; the item register is bound by the entry point.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;
import net.privatia.eclipsium_eclipse_expansion.world.biome.ModTreeGrowers;

/**
 * Every block of the mod and its block item. Block items go on ModItems.ITEMS, which is bound after
 * the blocks, so each supplier finds its block.
 */
public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("eclipsium_eclipse_expansion");

    // ── Árbol y mineral ─────────────────────────────────────────────────────
    public static final DeferredBlock<Block> ECLIPSE_LOG = BLOCKS.register(
            "eclipse_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0f)));

    /**
     * strength(f) sets destroy time and explosion resistance to the same value, so log and planks
     * both take 2.0 for each.
     */
    public static final DeferredBlock<Block> ECLIPSE_PLANKS = BLOCKS.register(
            "eclipse_planks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f)));

    /**
     * A LeavesBlock with hardness 0.2; ClientTest expects it on the cutoutMipped render layer.
     */
    public static final DeferredBlock<Block> ECLIPSE_LEAVES = BLOCKS.register(
            "eclipse_leaves", () -> new LeavesBlock(BlockBehaviour.Properties.of().strength(0.2f)));

    /**
     * Grows through ModTreeGrowers.ECLIPSE_TREE_GROWER; noCollission lets entities pass through,
     * and ClientTest expects it on the plain cutout layer.
     */
    public static final DeferredBlock<Block> ECLIPSE_SAPLING = BLOCKS.register(
            "eclipse_sapling", () -> new SaplingBlock(ModTreeGrowers.ECLIPSE_TREE_GROWER, BlockBehaviour.Properties.of().noCollission()));

    /**
     * UniformInt.of(2, 5) includes both ends, so each draw from it yields 2, 3, 4 or 5, handed to
     * RotatedOreBlock along with hardness 3.0.
     */
    public static final DeferredBlock<Block> ECLIPSE_ORE = BLOCKS.register(
            "eclipse_ore", () -> new RotatedOreBlock(UniformInt.of(2, 5), BlockBehaviour.Properties.of().strength(3.0f)));

    // ── Bloques del Umbral ──────────────────────────────────────────────────
    public static final DeferredBlock<Block> PIEDRA_DEL_UMBRAL = BLOCKS.register(
            "piedra_del_umbral", () -> new Block(BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * The cobble variant is harder than the smooth stone: 2.0 against 1.5.
     */
    public static final DeferredBlock<Block> PIEDRA_DEL_UMBRAL_COBBLE = BLOCKS.register(
            "piedra_del_umbral_cobble", () -> new Block(BlockBehaviour.Properties.of().strength(2.0f)));

    /**
     * StairBlock copies its base block's default state, so this supplier calls
     * PIEDRA_DEL_UMBRAL.get(). That works only because the base is declared above and registered
     * earlier on the same register.
     */
    public static final DeferredBlock<Block> PIEDRA_DEL_UMBRAL_STAIRS = BLOCKS.register(
            "piedra_del_umbral_stairs", () -> new StairBlock(PIEDRA_DEL_UMBRAL.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * Slabs and walls take no base block, only their own properties; every Umbral stair, slab and
     * wall shares hardness 1.5.
     */
    public static final DeferredBlock<Block> PIEDRA_DEL_UMBRAL_SLAB = BLOCKS.register(
            "piedra_del_umbral_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> PIEDRA_DEL_UMBRAL_WALL = BLOCKS.register(
            "piedra_del_umbral_wall", () -> new WallBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL = BLOCKS.register(
            "ladrillo_del_umbral", () -> new Block(BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * Same stair pattern as the stone, based on the plain brick's default state.
     */
    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_STAIRS = BLOCKS.register(
            "ladrillo_del_umbral_stairs", () -> new StairBlock(LADRILLO_DEL_UMBRAL.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_SLAB = BLOCKS.register(
            "ladrillo_del_umbral_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_WALL = BLOCKS.register(
            "ladrillo_del_umbral_wall", () -> new WallBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * The cracked brick is a separate base block with its own stair, slab and wall set below.
     */
    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_CRACKED = BLOCKS.register(
            "ladrillo_del_umbral_cracked", () -> new Block(BlockBehaviour.Properties.of().strength(1.5f)));

    /**
     * This stair is based on the cracked brick, not the plain one, so it looks and breaks like the
     * cracked variant.
     */
    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_CRACKED_STAIRS = BLOCKS.register(
            "ladrillo_del_umbral_cracked_stairs", () -> new StairBlock(LADRILLO_DEL_UMBRAL_CRACKED.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_CRACKED_SLAB = BLOCKS.register(
            "ladrillo_del_umbral_cracked_slab", () -> new SlabBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    public static final DeferredBlock<Block> LADRILLO_DEL_UMBRAL_CRACKED_WALL = BLOCKS.register(
            "ladrillo_del_umbral_cracked_wall", () -> new WallBlock(BlockBehaviour.Properties.of().strength(1.5f)));

    // ── Ritual y antorcha ───────────────────────────────────────────────────
    public static final DeferredBlock<Block> ALTAR_DEL_ECLIPSE = BLOCKS.register(
            "altar_del_eclipse", () -> new AltarDelEclipseBlock(BlockBehaviour.Properties.of().strength(3.0f)));

    /**
     * The placed pedestal holds one item through PedestalDelEclipseBlockEntity; the altar tests
     * count charged pedestals in a box around the altar.
     */
    public static final DeferredBlock<Block> PEDESTAL_DEL_ECLIPSE = BLOCKS.register(
            "pedestal_del_eclipse", () -> new PedestalDelEclipseBlock(BlockBehaviour.Properties.of().strength(3.0f)));

    /**
     * The standing torch shows vanilla flame particles; noCollission lets entities walk through
     * it, and ClientTest expects the cutout layer for it and its wall form.
     */
    public static final DeferredBlock<Block> ANTORCHA_DEL_UMBRAL = BLOCKS.register(
            "antorcha_del_umbral", () -> new TorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.of().noCollission()));

    /**
     * No block item of its own; it is placed only through the shared torch item further down.
     */
    public static final DeferredBlock<Block> ANTORCHA_DEL_UMBRAL_WALL = BLOCKS.register(
            "antorcha_del_umbral_wall", () -> new WallTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.of().noCollission()));

    // ── Block items ─────────────────────────────────────────────────────────
    public static final DeferredItem<BlockItem> ECLIPSE_LOG_ITEM = blockItem(ECLIPSE_LOG);
    /**
     * Each call registers a plain BlockItem. blockItem reads the holder's id as this class
     * initializes, so every block field used here must be declared above.
     */
    public static final DeferredItem<BlockItem> ECLIPSE_PLANKS_ITEM = blockItem(ECLIPSE_PLANKS);
    public static final DeferredItem<BlockItem> ECLIPSE_LEAVES_ITEM = blockItem(ECLIPSE_LEAVES);
    public static final DeferredItem<BlockItem> ECLIPSE_SAPLING_ITEM = blockItem(ECLIPSE_SAPLING);
    public static final DeferredItem<BlockItem> ECLIPSE_ORE_ITEM = blockItem(ECLIPSE_ORE);
    public static final DeferredItem<BlockItem> PIEDRA_DEL_UMBRAL_ITEM = blockItem(PIEDRA_DEL_UMBRAL);
    public static final DeferredItem<BlockItem> PIEDRA_DEL_UMBRAL_COBBLE_ITEM = blockItem(PIEDRA_DEL_UMBRAL_COBBLE);
    public static final DeferredItem<BlockItem> PIEDRA_DEL_UMBRAL_STAIRS_ITEM = blockItem(PIEDRA_DEL_UMBRAL_STAIRS);
    public static final DeferredItem<BlockItem> PIEDRA_DEL_UMBRAL_SLAB_ITEM = blockItem(PIEDRA_DEL_UMBRAL_SLAB);
    public static final DeferredItem<BlockItem> PIEDRA_DEL_UMBRAL_WALL_ITEM = blockItem(PIEDRA_DEL_UMBRAL_WALL);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_ITEM = blockItem(LADRILLO_DEL_UMBRAL);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_STAIRS_ITEM = blockItem(LADRILLO_DEL_UMBRAL_STAIRS);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_SLAB_ITEM = blockItem(LADRILLO_DEL_UMBRAL_SLAB);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_WALL_ITEM = blockItem(LADRILLO_DEL_UMBRAL_WALL);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_CRACKED_ITEM = blockItem(LADRILLO_DEL_UMBRAL_CRACKED);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_CRACKED_STAIRS_ITEM = blockItem(LADRILLO_DEL_UMBRAL_CRACKED_STAIRS);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_CRACKED_SLAB_ITEM = blockItem(LADRILLO_DEL_UMBRAL_CRACKED_SLAB);
    public static final DeferredItem<BlockItem> LADRILLO_DEL_UMBRAL_CRACKED_WALL_ITEM = blockItem(LADRILLO_DEL_UMBRAL_CRACKED_WALL);
    /**
     * Altar and pedestal get ordinary block items; their behaviour on use lives in their block
     * classes.
     */
    public static final DeferredItem<BlockItem> ALTAR_DEL_ECLIPSE_ITEM = blockItem(ALTAR_DEL_ECLIPSE);
    public static final DeferredItem<BlockItem> PEDESTAL_DEL_ECLIPSE_ITEM = blockItem(PEDESTAL_DEL_ECLIPSE);

    // The torch item places the standing torch, or the wall torch against a side
    public static final DeferredItem<BlockItem> ANTORCHA_DEL_UMBRAL_ITEM = ModItems.ITEMS.register(
            "antorcha_del_umbral", () -> new StandingAndWallBlockItem(ANTORCHA_DEL_UMBRAL.get(),
                    ANTORCHA_DEL_UMBRAL_WALL.get(), new Item.Properties(), Direction.DOWN));

    /**
     * Reads the id from the holder at once but calls block.get() only inside the supplier, which
     * the item register runs after blocks are registered. An earlier get() on an unbound holder
     * throws. Default Item.Properties give a stack size of 64.
     */
    private static DeferredItem<BlockItem> blockItem(DeferredBlock<Block> block) {
        return ModItems.ITEMS.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Binds BLOCKS only. Calling it also initializes this class, which is what puts the block
     * items on ModItems.ITEMS before the entry point binds that register.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
