// Stand-in for Minecraft's InSquarePlacement: spreads each try over the chunk's square.
package net.minecraft.world.level.levelgen.placement;

public record InSquarePlacement() implements PlacementModifier {
    public static InSquarePlacement spread() { return new InSquarePlacement(); }
}
