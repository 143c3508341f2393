/*
 * Wraps a Bukkit plugin's configuration: construction records the first instance in a static
 * field, copies defaults into the live config and writes the file, and the getters then read typed
 * values with caller-supplied defaults. set creates any missing parent sections before writing,
 * and getMessage reads text under the messages section. Values written through set stay in memory
 * until saveConfig is called.
 */
package stackunderflow.util.config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;

public class Config {

    public static Config INSTANCE;

    private Plugin plugin;

    /**
     * Only the first Config built becomes INSTANCE; later ones still work but are reachable only
     * through their own reference.
     */
    public Config(Plugin plugin) {

        if(INSTANCE == null)
            INSTANCE = this;

        this.setPlugin(plugin);

        this.loadConfig();
    }

    public void loadConfig() {
        this.getPlugin().getConfig().options().copyDefaults(true);
        this.getPlugin().saveConfig();
    }

    public void saveConfig() {
        this.getPlugin().saveConfig();
    }


    public void reloadConfig() {
        this.getPlugin().reloadConfig();
    }


    /**
     * True only when the path names a section; a path holding a plain value such as a string or
     * number gives false.
     */
    public boolean doesKeyExist(String path) {
        ConfigurationSection cs = this.getPlugin().getConfig().getConfigurationSection(path);

        if(cs != null)
            return true;

        return false;
    }

    public Object get(String path, Object _default) {

        if (this.getPlugin() == null)
            return _default;

        Object o = this.getPlugin().getConfig().get(path);

        if (o == null)
            return _default;

        return o;

    }


    /**
     * A missing section is created empty, so the result is an empty set rather than null, and the
     * section then exists in the in-memory config.
     */
    public Set<String> getKeys(String path, boolean deep) {
        ConfigurationSection cs = this.getPlugin().getConfig().getConfigurationSection(path);

        if(cs != null)
            return cs.getKeys(deep);

        this.getPlugin().getConfig().createSection(path);

        return this.getPlugin().getConfig().getConfigurationSection(path).getKeys(deep);

    }


    public String getString(String path, String _default) {
        System.out.println("Getting string: " + path);
        System.out.println("Default: " + _default);

        System.out.println(this.getPlugin().getConfig().getString(path, _default));
        return this.getPlugin().getConfig().getString(path, _default);
    }


    public int getInt(String path, int _default) {
        return this.getPlugin().getConfig().getInt(path, _default);
    }



    public double getDouble(String path, double _default) {
        return this.getPlugin().getConfig().getDouble(path, _default);
    }


    /**
     * Goes through the string form of the stored or default value: a stored 0.5 becomes "0.5" and
     * then 0.5f, while a non-numeric value makes BigDecimal throw NumberFormatException.
     */
    public float getFloat(String path, float _default) {
        BigDecimal number = new BigDecimal(
                get(path, _default).toString()
        );

        return number.floatValue();
    }



    public List<?> getList(String path, List<?> _default) {
        if(this.plugin == null)
            return _default;

        List<?> o = this.plugin.getConfig().getList(path);

        if (o == null)
            return _default;

        return o;
    }




    public List<String> getStringList(String path) {

        if(this.plugin == null)
            return new ArrayList<String>();

        List<String> o = this.plugin.getConfig().getStringList(path);

        if (o == null)
            return new ArrayList<String>();

        return o;

    }

    public boolean getBoolean(String path, boolean _default) {
        return this.getPlugin().getConfig().getBoolean(path, _default);
    }

    public void set(String path, Object value) {

        // create every missing section along the dotted path
        String[] segs = path.split("\\.");
        String pTmp = "";

        // Builds the path one segment at a time: for "a.b.c" it checks "a", "a.b" and "a.b.c",
        // creating each one that is not yet a section, before the value is stored at the full
        // path.
        for(int i = 0; i < segs.length; i++) {
            pTmp += segs[i];

            ConfigurationSection cs = this.plugin.getConfig().getConfigurationSection(pTmp);

            if(cs == null) {
                this.getPlugin().getConfig().createSection(pTmp);
            }

            if(i + 1 < segs.length) {
                pTmp += ".";
            }

        }

        this.plugin.getConfig().set(path, value);
    }


    /**
     * Keys are looked up under "messages."; a missing or empty entry returns a visible error text
     * naming the full path instead of an empty string.
     */
    public String getMessage(String path) {

        String p = "messages." + path;
        String msg = getString(p, "");

        if (msg.equals("") || msg == null) {
            return "§cMessage Fetch Error: §7§l" + p + " §R§7Does not exist or is empty!";
        }

        return msg;

    }





    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }





}
