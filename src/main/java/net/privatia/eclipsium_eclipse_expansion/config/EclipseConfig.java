/*
 * Builds the NeoForge config spec for eclipse timing: two bounded integer options inside one
 * section. The static block has to run push, both defines, pop and then build, because SPEC is
 * frozen from whatever was defined before build.
 */
package net.privatia.eclipsium_eclipse_expansion.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class EclipseConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    // cada cuántos días de juego aparece un eclipse
    public static final ModConfigSpec.IntValue ECLIPSE_INTERVAL_DAYS;

    // cuánto dura el eclipse en segundos de juego
    public static final ModConfigSpec.IntValue ECLIPSE_DURATION_SECONDS;

    static {
        // push opens the eclipse section, so the keys become eclipse.intervalDays and
        // eclipse.durationSeconds, and pop has to close it before build.
        BUILDER.push("eclipse");

        // defineInRange makes the spec correct a stored value outside 1 to 365 back to the default
        // of 30.
        ECLIPSE_INTERVAL_DAYS = BUILDER
                .comment("Número de días de juego entre cada eclipse solar (default: 30)")
                .defineInRange("intervalDays", 30, 1, 365);

        ECLIPSE_DURATION_SECONDS = BUILDER
                .comment("Duración del eclipse en segundos de juego (default: 240 = 4 minutos)")
                .defineInRange("durationSeconds", 240, 60, 600);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
