// Stand-in for Blaze3D's DefaultVertexFormat: the vertex layout the mod's sky quads use.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");
}
