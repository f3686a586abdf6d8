// Stand-in for GeckoLib's AnimatableInstanceCache: on first request calls the animatable's registerControllers once, then gives controllers by name.
package software.bernie.geckolib.animatable.instance;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private Map<String, AnimationController<?>> controllers;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    public Map<String, AnimationController<?>> getControllers() {
        if (controllers == null) animatable.registerControllers(new AnimatableManager.ControllerRegistrar(controllers = new LinkedHashMap<>()));
        return controllers;
    }
}
