// Stand-in for TerraBlender's ParameterUtils: named climate bands, and a builder of one point per combination of them.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.Climate.Parameter;

public final class ParameterUtils {
    /**
     * Each enum has one constant here, while TerraBlender has more, and its COOL spans -0.45 to
     * -0.15 and ARID -1 to -0.35, as in vanilla.
     */
    public enum Temperature { COOL(-0.6f, -0.2f);
        final Parameter parameter; Temperature(float min, float max) { parameter = Parameter.span(min, max); } }
    public enum Humidity { ARID(-1f, -0.6f);
        final Parameter parameter; Humidity(float min, float max) { parameter = Parameter.span(min, max); } }
    public enum Continentalness { INLAND(0f, 1f);
        final Parameter parameter; Continentalness(float min, float max) { parameter = Parameter.span(min, max); } }
    public enum Erosion { EROSION_0(-1f, -0.6f);
        final Parameter parameter; Erosion(float min, float max) { parameter = Parameter.span(min, max); } }
    public enum Depth { SURFACE(0f, 0f);
        final Parameter parameter; Depth(float min, float max) { parameter = Parameter.span(min, max); } }
    public enum Weirdness { MID_SLICE_NORMAL_ASCENDING(-1f, -0.5f);
        final Parameter parameter; Weirdness(float min, float max) { parameter = Parameter.span(min, max); } }

    public static class ParameterPointListBuilder {
        private List<Parameter> t = List.of(), h = List.of(), c = List.of(), e = List.of(), d = List.of(), w = List.of();

        public ParameterPointListBuilder temperature(Temperature... bands) { t = of(bands, b -> b.parameter); return this; }
        public ParameterPointListBuilder humidity(Humidity... bands) { h = of(bands, b -> b.parameter); return this; }
        public ParameterPointListBuilder continentalness(Continentalness... bands) { c = of(bands, b -> b.parameter); return this; }
        public ParameterPointListBuilder erosion(Erosion... bands) { e = of(bands, b -> b.parameter); return this; }
        public ParameterPointListBuilder depth(Depth... bands) { d = of(bands, b -> b.parameter); return this; }
        public ParameterPointListBuilder weirdness(Weirdness... bands) { w = of(bands, b -> b.parameter); return this; }

        public List<Climate.ParameterPoint> build() {
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (Parameter pt : t) for (Parameter ph : h) for (Parameter pc : c) for (Parameter pe : e) for (Parameter pd : d) for (Parameter pw : w)
                points.add(new Climate.ParameterPoint(pt, ph, pc, pe, pd, pw, 0L));
            return points;
        }

        private static <B> List<Parameter> of(B[] bands, Function<B, Parameter> parameter) { return Stream.of(bands).map(parameter).toList(); }
    }
}
