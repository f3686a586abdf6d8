// Stand-in for GeckoLib's AnimatableManager: only its registrar, which puts controllers by name into a map.
package software.bernie.geckolib.animation;

import java.util.Map;

public final class AnimatableManager {
    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) { controllers.put(controller.getName(), controller); return this; }
    }
}
