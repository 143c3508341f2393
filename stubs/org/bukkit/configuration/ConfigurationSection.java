// Stand-in for Bukkit's configuration: nested maps under dotted paths, with defaults to copy.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<String, Object> values;
    private ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Ignores defaults, unlike Bukkit, whose get falls back to the default of a missing path.
     */
    public Object get(String path) {
        Object o = this.values;
        for(String key : path.split("\\."))
            o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
        return o;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = this.values;
        String[] keys = path.split("\\.");
        for(int i = 0; i + 1 < keys.length; i++) {
            if(!(map.get(keys[i]) instanceof Map))
                map.put(keys[i], new LinkedHashMap<String, Object>());
            map = (Map<String, Object>) map.get(keys[i]);
        }
        map.put(keys[keys.length - 1], value);
    }

    public void createSection(String path) {
        this.set(path, new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return this.get(path) instanceof Map map ? new ConfigurationSection(map) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for(String key : this.values.keySet()) {
            keys.add(key);
            ConfigurationSection cs = this.getConfigurationSection(key);
            if(deep && cs != null)
                for(String sub : cs.getKeys(true))
                    keys.add(key + "." + sub);
        }
        return keys;
    }

    public String getString(String path, String def) {
        Object o = this.get(path);
        return o == null ? def : o.toString();
    }

    public int getInt(String path, int def) {
        return this.get(path) instanceof Number n ? n.intValue() : def;
    }

    public double getDouble(String path, double def) {
        return this.get(path) instanceof Number n ? n.doubleValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return this.get(path) instanceof Boolean b ? b : def;
    }

    public List<?> getList(String path) {
        return this.get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if(this.get(path) instanceof List<?> list)
            list.forEach(o -> strings.add(String.valueOf(o)));
        return strings;
    }

    public ConfigurationSection options() {
        return this;
    }

    /**
     * Copies missing defaults at once, unlike Bukkit, where copyDefaults only sets an option.
     */
    public void copyDefaults(boolean copy) {
        if(copy && this.defaults != null)
            for(String key : this.defaults.getKeys(true))
                if(this.get(key) == null)
                    this.set(key, this.defaults.get(key));
    }

    /**
     * Returns the live map, unlike Bukkit's getValues(boolean), which builds a new one.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }
}
