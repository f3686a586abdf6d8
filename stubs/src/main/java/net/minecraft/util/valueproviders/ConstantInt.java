// Stand-in for Minecraft's ConstantInt: always the same int.
package net.minecraft.util.valueproviders;

public final class ConstantInt extends IntProvider {
    private ConstantInt() { }

    public static ConstantInt of(int value) { return new ConstantInt(); }
}
