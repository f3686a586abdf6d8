// Stand-in for FML's ModContainer: the loaded mod; registerConfig reads config/<modid>-<type>.toml when it exists.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    /** Reads "[section]" headers and "key = value" lines; without the file the spec keeps its defaults. */
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        // SERVER is read from here too, not from the world's serverconfig folder as in NeoForge.
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        Map<String, String> values = new HashMap<>();
        try {
            String section = "";
            for (String line : Files.exists(file) ? Files.readAllLines(file) : java.util.List.<String>of()) {
                line = line.strip();
                if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).strip() + ".";
                else if (line.contains("=") && !line.startsWith("#")) {
                    String[] kv = line.split("=", 2);
                    // Raw text: quotes and trailing # comments stay in the value.
                    values.put(section + kv[0].strip(), kv[1].strip());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.load(values);
    }
}
