// Part of the stand-in for the Bukkit API (stubs/): a tree of settings read and written by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    private final Map<String, Object> map;
    private ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Each element becomes String.valueOf of it here, nulls and maps included; Bukkit keeps
        // only strings, numbers, booleans and characters.
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    public Location getLocation(String path) {
        return get(path) instanceof Location location ? location : null;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof Map;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
    }

    /**
     * The deep flag is ignored and defaults are left out here; Bukkit lists nested paths when deep
     * is true and adds the defaults' keys when copyDefaults is set.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    /** Sets the value at path, making the sections on the way; null removes it. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (value == null) {
                    return;
                }
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection(new LinkedHashMap<>());
        }
        defaults.set(path, value);
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    /** The tree itself, with the defaults that it lacks copied in when copyDefaults is set. */
    protected Map<String, Object> values(boolean copyDefaults) {
        if (copyDefaults && defaults != null) {
            defaults.map.forEach(map::putIfAbsent);
        }
        return map;
    }
}
