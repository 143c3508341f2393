// Stand-in for Bukkit's JavaPlugin: a data folder with a config.yml, whose defaults are on the class path.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Can be built with new and given a folder by setDataFolder, unlike Bukkit's JavaPlugin, whose
 * constructor throws outside its plug-in class loader and which has no such setter.
 */
public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private ConfigurationSection config;

    public void onEnable() {}

    public ConfigurationSection getConfig() {
        if(this.config == null)
            this.reloadConfig();
        return this.config;
    }

    public void reloadConfig() {
        File file = new File(this.getDataFolder(), "config.yml");
        try(InputStream in = file.exists() ? new FileInputStream(file) : null;
            InputStream defaults = this.getClass().getResourceAsStream("/config.yml")) {
            this.config = new ConfigurationSection(read(in));
            this.config.setDefaults(new ConfigurationSection(read(defaults)));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            this.getDataFolder().mkdirs();
            Files.writeString(new File(this.getDataFolder(), "config.yml").toPath(), new Yaml(options).dump(this.getConfig().getValues()));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }
}
