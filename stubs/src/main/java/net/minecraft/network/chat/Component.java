// Stand-in for Minecraft's Component: literal or translatable text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.RegistryAccess;

public class Component {
    private static final Map<String, Integer> COLORS = Map.ofEntries(
            Map.entry("black", 0x000000), Map.entry("dark_blue", 0x0000AA), Map.entry("dark_green", 0x00AA00),
            Map.entry("dark_aqua", 0x00AAAA), Map.entry("dark_red", 0xAA0000), Map.entry("dark_purple", 0xAA00AA),
            Map.entry("gold", 0xFFAA00), Map.entry("gray", 0xAAAAAA), Map.entry("dark_gray", 0x555555),
            Map.entry("blue", 0x5555FF), Map.entry("green", 0x55FF55), Map.entry("aqua", 0x55FFFF),
            Map.entry("red", 0xFF5555), Map.entry("light_purple", 0xFF55FF), Map.entry("yellow", 0xFFFF55),
            Map.entry("white", 0xFFFFFF));

    private final String text;
    private final String translationKey;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, String translationKey) {
        this.text = text;
        this.translationKey = translationKey;
    }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key) { return new Component("", key); }

    public Component append(Component sibling) { siblings.add(sibling); return this; }
    public Component withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }

    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }

    /** The plain text of this component and its siblings (a translatable one shows its key). */
    public String getString() {
        // A translatable component shows its key here, while Minecraft's getString looks the key
        // up in the loaded language and falls back to the key only when it is missing.
        StringBuilder out = new StringBuilder(translationKey != null ? translationKey : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return getString(); }

    public static class Serializer {
        /** Reads a JSON text: a string, an object with text and styles, or an array whose first element is the parent of the rest. */
        public static Component fromJson(JsonElement json, RegistryAccess registries) {
            if (json.isJsonPrimitive()) return literal(json.getAsString());
            if (json.isJsonArray()) {
                var array = json.getAsJsonArray();
                if (array.isEmpty()) throw new JsonParseException("Empty text array");
                Component parent = fromJson(array.get(0), registries);
                for (int i = 1; i < array.size(); i++) parent.append(fromJson(array.get(i), registries));
                return parent;
            }
            if (!json.isJsonObject()) throw new JsonParseException("Not a text component: " + json);
            JsonObject object = json.getAsJsonObject();
            // Only the text field is read here; Minecraft also accepts translate, keybind, score,
            // selector and nbt contents, and an extra list of siblings.
            if (!object.has("text")) throw new JsonParseException("Text component without text: " + json);
            Component component = literal(object.get("text").getAsString());
            Style style = Style.EMPTY;
            if (object.has("color")) {
                // Only the sixteen named colours are known here; Minecraft also takes #RRGGBB hex
                // colours.
                Integer rgb = COLORS.get(object.get("color").getAsString());
                if (rgb == null) throw new JsonParseException("Unknown color " + object.get("color"));
                style = style.withColor(rgb);
            }
            if (object.has("bold")) style = style.withBold(object.get("bold").getAsBoolean());
            if (object.has("italic")) style = style.withItalic(object.get("italic").getAsBoolean());
            component.style = style;
            return component;
        }
    }
}
