// Stand-in for FML's IConfigSpec: a config spec the container fills from its file.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
    /** Takes the values read from the file, by dotted path ("section.key"). */
    void load(Map<String, String> values);
}
