// Stand-in for Minecraft's AmbientMoodSettings: a mood sound played now and then, after a delay in ticks.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record AmbientMoodSettings(Holder<SoundEvent> sound, int tickDelay) {
    public static final AmbientMoodSettings LEGACY_CAVE_SETTINGS =
            new AmbientMoodSettings(Holder.direct(new SoundEvent(ResourceLocation.withDefaultNamespace("ambient.cave"))), 6000);
}
