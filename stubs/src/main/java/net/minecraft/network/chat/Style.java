// Stand-in for Minecraft's Style: colour, bold and italic of a text component; null means inherited.
package net.minecraft.network.chat;

public record Style(Integer color, Boolean bold, Boolean italic) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(int rgb) { return new Style(rgb, bold, italic); }
    public Style withBold(Boolean value) { return new Style(color, value, italic); }
    public Style withItalic(Boolean value) { return new Style(color, bold, value); }
    public boolean isBold() { return Boolean.TRUE.equals(bold); }

    /** This style with every unset field taken from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic);
    }
}
