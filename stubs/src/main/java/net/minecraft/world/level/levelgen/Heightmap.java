// Stand-in for Minecraft's Heightmap: names the kind of surface height a spawn or placement looks at.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE_WG, MOTION_BLOCKING_NO_LEAVES }
}
