// Stand-in for GeckoLib's AnimationState: what a handler sees, whether the animatable moves and the controller being run.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean moving;
    AnimationController<T> controller;

    public AnimationState(T animatable, boolean moving) { this.moving = moving; }

    public boolean isMoving() { return moving; }
    public AnimationController<T> getController() { return controller; }
}
