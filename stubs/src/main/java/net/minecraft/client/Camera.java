// Stand-in for Minecraft's Camera: only its rotation, which tests may change.
package net.minecraft.client;

import org.joml.Quaternionf;

public record Camera(Quaternionf rotation) { }
