// Stand-in for Minecraft's RegistryAccess: the registries a decoder may look up; EMPTY offers none.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
