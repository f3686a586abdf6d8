// Stand-in for Minecraft's IntProvider: an int drawn between a least and a greatest value, by the host's tree and block code, not here.
package net.minecraft.util.valueproviders;

public abstract class IntProvider { }
