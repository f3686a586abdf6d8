// Stand-in for NeoForge's ModConfigSpec: int values in sections with defaults and ranges, readable once loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<IntValue> values;
    private boolean loaded;

    private ModConfigSpec(List<IntValue> values) { this.values = values; }

    /** A value missing, unreadable or out of range takes its default. */
    @Override
    public void load(Map<String, String> read) {
        for (IntValue value : values) {
            value.value = value.defaultValue;
            try {
                int parsed = Integer.parseInt(read.getOrDefault(value.path, ""));
                if (parsed >= value.min && parsed <= value.max) value.value = parsed;
            } catch (NumberFormatException ignored) {
            }
        }
        loaded = true;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * The comment is discarded here, while NeoForge writes it above the value in the config
         * file.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            List<String> full = new ArrayList<>(path);
            full.add(key);
            IntValue value = new IntValue(String.join(".", full), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class IntValue implements Supplier<Integer> {
        private final String path;
        private final int defaultValue, min, max;
        private ModConfigSpec spec;
        private int value;

        IntValue(String path, int defaultValue, int min, int max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        @Override
        public Integer get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
    }
}
