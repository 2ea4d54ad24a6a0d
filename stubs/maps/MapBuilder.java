// Kotlin mapOf stand-in: a map of named values, in order.
package maps;

import java.util.LinkedHashMap;

import pairs.NamedValue;

public final class MapBuilder {
    public static LinkedHashMap<String, Object> of(NamedValue... values) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (NamedValue value : values) {
            map.put(value.name, value.value);
        }
        return map;
    }
}
