// Stand-in for Minecraft's UniformInt: an int drawn evenly between two bounds, both included.
package net.minecraft.util.valueproviders;

public final class UniformInt extends IntProvider {
    private UniformInt() { }

    public static UniformInt of(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min);
        return new UniformInt();
    }
}
