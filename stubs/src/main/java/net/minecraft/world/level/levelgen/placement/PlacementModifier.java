// Stand-in for Minecraft's PlacementModifier: one step that decides where a placed feature is tried.
package net.minecraft.world.level.levelgen.placement;

public interface PlacementModifier { }
