// Stand-in for the Minecraft server: enables the plug-in of plugin.yml in <plugins folder>/<name>,
// holds the online players. main() starts it on ./plugins.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static final List<Player> onlinePlayers = new ArrayList<>();

    public static JavaPlugin load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Enabled the plug-in in " + load(new File("plugins")).getDataFolder());
    }
}
