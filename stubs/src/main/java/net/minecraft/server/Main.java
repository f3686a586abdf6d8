// Stand-in for the server's main class: the console of STANDIN.md; loads the mod with the client, lets Dev join and reads lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

public final class Main {
    /** Loads the mod with the client (once per JVM), builds a fresh server with a stone floor at y = 64 and lets Dev join. */
    public static ServerPlayer start() {
        ModLoader.load(true);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -32; x <= 32; x++)
            for (int z = -32; z <= 32; z++) level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer dev = new ServerPlayer(server, level, "Dev");
        dev.permissionLevel = 4;
        dev.moveTo(0.5, 65, 0.5, 0, 0);
        server.getPlayerList().placeNewPlayer(dev);
        return dev;
    }

    /**
     * Unlike Minecraft's Main, which boots a dedicated server from its options and world files,
     * this reads console lines: slash commands, say, tick, time, biome, give, setblock and use,
     * each acting for Dev.
     */
    public static void main(String[] args) throws Exception {
        ServerPlayer dev = start();
        MinecraftServer server = dev.getServer();
        ServerLevel level = server.overworld();
        String modId = ModLoader.container().getModId();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            String[] w = line.split("\\s+");
            try {
                if (line.isEmpty()) continue;
                if (line.startsWith("/")) server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line);
                else if (w[0].equals("say")) dev.connection.handleChat(line.substring(3).strip());
                else if (w[0].equals("tick")) for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tickServer();
                else if (w[0].equals("time")) level.setDayTime(Long.parseLong(w[1]));
                else if (w[0].equals("biome")) {
                    ResourceLocation id = id(w[1], modId);
                    Holder<Biome> biome = new Holder.Reference<>(ResourceKey.create(Registries.BIOME, id), BuiltInRegistries.get(Registries.BIOME).get(id));
                    // Every position gives this one biome here, while Minecraft reads biomes per
                    // chunk from the world.
                    level.biomes = pos -> biome;
                } else if (w[0].equals("give")) {
                    Item item = BuiltInRegistries.ITEM.get(id(w[1], modId));
                    if (item == null) throw new IllegalArgumentException("unknown item " + w[1]);
                    int count = w.length > 2 ? Integer.parseInt(w[2]) : 1;
                    ItemStack stack = new ItemStack(item, count);
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries().values()) {
                        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
                        for (ItemStack listed : tab.getDisplayItems()) if (listed.is(item)) stack = listed.copyWithCount(count);
                    }
                    dev.setItemInHand(InteractionHand.MAIN_HAND, stack);
                } else if (w[0].equals("setblock")) {
                    var block = BuiltInRegistries.BLOCK.get(id(w[4], modId));
                    if (block == null) throw new IllegalArgumentException("unknown block " + w[4]);
                    level.setBlock(pos(w), block.defaultBlockState(), 3);
                } else if (w[0].equals("use") && w.length == 4) {
                    BlockPos pos = pos(w);
                    dev.gameMode.useItemOn(level, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
                } else if (w[0].equals("use")) dev.gameMode.useItem(level, InteractionHand.MAIN_HAND);
                else System.out.println("error: unknown line: " + line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            // What Dev was sent or shown since the line before, as plain text
            dev.received.forEach(r -> System.out.println(r.replaceAll("§.", "")));
            dev.received.clear();
        }
    }

    private static ResourceLocation id(String word, String namespace) { return word.contains(":") ? ResourceLocation.parse(word) : ResourceLocation.fromNamespaceAndPath(namespace, word); }

    private static BlockPos pos(String[] w) { return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); }
}
