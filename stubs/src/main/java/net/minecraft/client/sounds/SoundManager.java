// Stand-in for Minecraft's SoundManager: records what plays and stops; a sound instance is active from play until stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>(), stopped = new ArrayList<>();
    private final List<SoundInstance> active = new ArrayList<>();

    public void play(SoundInstance sound) { played.add(sound); active.add(sound); }
    public void stop(SoundInstance sound) { stopped.add(sound); active.removeIf(s -> s == sound); }
    public boolean isActive(SoundInstance sound) { return active.stream().anyMatch(s -> s == sound); }
}
