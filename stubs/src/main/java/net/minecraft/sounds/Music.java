// Stand-in for Minecraft's Music: the sound a biome plays as its background music.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public record Music(Holder<SoundEvent> event) { }
