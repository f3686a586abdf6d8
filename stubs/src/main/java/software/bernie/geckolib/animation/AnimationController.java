// Stand-in for GeckoLib's AnimationController: process calls its handler; the animation set stays on CONTINUE and is cleared on STOP.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;

    /**
     * The animatable and transitionTicks are dropped, while GeckoLib blends into each new
     * animation over transitionTicks ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) { this.name = name; this.handler = handler; }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }
    public RawAnimation getCurrentRawAnimation() { return current; }

    public PlayState process(AnimationState<T> state) {
        state.controller = this;
        PlayState result = handler.handle(state);
        if (result == PlayState.STOP) current = null;
        return result;
    }
}
