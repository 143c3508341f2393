// Stand-in for Bukkit's Plugin: the config members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.configuration.ConfigurationSection;

public interface Plugin {

    ConfigurationSection getConfig();

    void saveConfig();

    void reloadConfig();
}
