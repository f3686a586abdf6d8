// Stand-in for Blaze3D's Window: only the GUI-scaled size of the screen.
package com.mojang.blaze3d.platform;

public record Window(int getGuiScaledWidth, int getGuiScaledHeight) { }
