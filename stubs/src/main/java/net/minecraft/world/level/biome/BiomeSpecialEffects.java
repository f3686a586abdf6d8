// Stand-in for Minecraft's BiomeSpecialEffects: a biome's colours, ambient sounds and music (what was not set is null).
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public record BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor, Integer grassColor, Integer foliageColor,
                                  AmbientMoodSettings mood, Holder<SoundEvent> ambientLoop, Music music) {
    public static class Builder {
        private int fog, water, waterFog, sky;
        private Integer grass, foliage;
        private AmbientMoodSettings mood;
        private Holder<SoundEvent> loop;
        private Music music;

        public Builder fogColor(int color) { fog = color; return this; }
        public Builder waterColor(int color) { water = color; return this; }
        public Builder waterFogColor(int color) { waterFog = color; return this; }
        public Builder skyColor(int color) { sky = color; return this; }
        public Builder grassColorOverride(int color) { grass = color; return this; }
        public Builder foliageColorOverride(int color) { foliage = color; return this; }
        public Builder ambientMoodSound(AmbientMoodSettings value) { mood = value; return this; }
        public Builder ambientLoopSound(Holder<SoundEvent> sound) { loop = sound; return this; }
        public Builder backgroundMusic(Music value) { music = value; return this; }
        /**
         * Unset fog, water, water-fog and sky colours become 0 here, whereas Minecraft's builder
         * throws for each one left unset.
         */
        public BiomeSpecialEffects build() { return new BiomeSpecialEffects(fog, water, waterFog, sky, grass, foliage, mood, loop, music); }
    }
}
