// Part of the stand-in for the Bukkit API (stubs/): a configuration read from YAML; a Location is kept as a map of its world's name and coordinates.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration extends FileConfiguration {

    private static final Set<String> LOCATION = Set.of("world", "x", "y", "z", "yaw", "pitch");

    YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object tree;
        try (reader) {
            tree = new Yaml().load(reader);
        } catch (Exception e) {
            tree = null;
        }
        return new YamlConfiguration(tree instanceof Map ? (Map<String, Object>) rich(tree) : new LinkedHashMap<>());
    }

    private static Object rich(Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        // Any map with exactly these six keys becomes a Location here; Bukkit instead rebuilds
        // serialized objects from a "==" type key.
        if (map.keySet().equals(LOCATION)) {
            return new Location(Bukkit.getWorld((String) map.get("world")), number(map, "x"), number(map, "y"), number(map, "z"),
                    (float) number(map, "yaw"), (float) number(map, "pitch"));
        }
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, inner) -> section.put(String.valueOf(key), rich(inner)));
        return section;
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    static Object plain(Object value) {
        if (value instanceof Location location) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("world", location.getWorld().getName());
            map.put("x", location.getX());
            map.put("y", location.getY());
            map.put("z", location.getZ());
            map.put("yaw", (double) location.getYaw());
            map.put("pitch", (double) location.getPitch());
            return map;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> section = new LinkedHashMap<>();
            map.forEach((key, inner) -> section.put((String) key, plain(inner)));
            return section;
        }
        return value;
    }
}
