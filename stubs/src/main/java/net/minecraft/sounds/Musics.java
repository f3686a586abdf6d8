// Stand-in for Minecraft's Musics: makes the in-game music of a sound.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class Musics {
    public static Music createGameMusic(Holder<SoundEvent> event) { return new Music(event); }
}
