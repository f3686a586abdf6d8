// Stand-in for Minecraft's AnimationState: whether an animation runs, and since which tick.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = -1;

    public void startIfStopped(int tick) { if (startTick < 0) startTick = tick; }
    public void stop() { startTick = -1; }
}
