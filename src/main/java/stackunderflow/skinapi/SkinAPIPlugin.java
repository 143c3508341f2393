/*
 * On enable it stores itself in INSTANCE, builds the Config, then opens players.db in the data
 * folder through DatabaseActions; getPluginChatPrefix reads the prefix from that config.
 */
package stackunderflow.skinapi;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import stackunderflow.skinapi.database.DatabaseActions;
import stackunderflow.util.config.Config;

public class SkinAPIPlugin extends JavaPlugin {

    public static SkinAPIPlugin INSTANCE;

    @Override
    public void onEnable() {
        INSTANCE = this;

        // Config makes the data folder
        new Config(this);
        new DatabaseActions(new File(this.getDataFolder(), "players.db"));
    }

    public String getPluginChatPrefix() {
        return Config.INSTANCE.getString("prefix", "");
    }
}
