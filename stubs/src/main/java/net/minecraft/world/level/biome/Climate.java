// Stand-in for Minecraft's Climate: ranges of the six noise values (scaled by 10000 to longs) that place a biome.
package net.minecraft.world.level.biome;

public class Climate {
    public record Parameter(long min, long max) {
        public static Parameter span(float min, float max) { return new Parameter(Math.round(min * 10000d), Math.round(max * 10000d)); }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
                                 Parameter depth, Parameter weirdness, long offset) { }
}
