/*
 * Enables the plug-in once against the Bukkit stubs in a temporary plug-ins folder, then checks
 * config.yml and the config getters, player records fetched from a local session server and kept
 * in SQLite, and message formatting and delivery. The tests share the static config, the database
 * and the online-player list.
 */
package stackunderflow;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import mojang.SessionServer;
import stackunderflow.skinapi.api.PlayerData;
import stackunderflow.util.StringFormatter;
import stackunderflow.util.config.Config;

class SkinAPITest {

    @TempDir
    static File dir;
    static Config config;

    @BeforeAll
    static void enable() throws Exception {
        // Bukkit.load reads plugin.yml, builds the main class and calls onEnable, which sets
        // Config.INSTANCE before it is read below.
        Bukkit.load(dir);
        config = Config.INSTANCE;
    }

    @Test
    void configIsWrittenAndRead() throws Exception {
        Path file = dir.toPath().resolve("SkinAPI/config.yml");
        // The file starts with the default prefix, so enabling wrote config.yml under dir/SkinAPI.
        assertTrue(Files.readString(file).startsWith("prefix: §8[§bSkinAPI§8] {success}§7\n"));

        config.set("a.b.c", 41);
        // a.b is a section and counts as existing, while the leaf a.b.c does not.
        assertTrue(config.doesKeyExist("a.b"));
        assertFalse(config.doesKeyExist("a.b.c"));
        config.saveConfig();
        // Changing 41 to 42 on disk and reloading shows getInt reads the reloaded file, not the
        // value set in memory.
        Files.writeString(file, Files.readString(file).replace("41", "42"));
        config.reloadConfig();
        assertEquals(42, config.getInt("a.b.c", 0));
    }

    @Test
    void configGetters() {
        JavaPlugin plugin = new JavaPlugin() {};
        plugin.setDataFolder(new File(dir, "Other"));
        Config other = new Config(plugin);
        assertTrue(other.getKeys("x.y", true).isEmpty());
        assertTrue(other.doesKeyExist("x.y"));
        other.set("p.q", 1);
        assertFalse(config.doesKeyExist("p"));

        config.set("f", "0.1");
        assertEquals(0.1f, config.getFloat("f", 0));
        config.set("messages.hi", "Hi");
        assertEquals("Hi", config.getMessage("hi"));
        // A missing message gives an error text naming the path messages.no, not null.
        assertEquals("§cMessage Fetch Error: §7§lmessages.no §R§7Does not exist or is empty!", config.getMessage("no"));

        assertEquals(2.5f, config.getFloat("none", 2.5f));
        assertEquals(List.of(1), config.getList("none", List.of(1)));
        assertTrue(config.getStringList("none").isEmpty());
    }

    @Test
    void playerRecordsAreBuiltStoredAndKept() throws Exception {
        UUID id = UUID.randomUUID();
        // Port 0 takes a free port; the profile key is the UUID without dashes, as MojangAPI sends
        // it.
        HttpServer server = SessionServer.start(0, Map.of(id.toString().replace("-", ""), "Steve"));
        System.setProperty("mojang.sessionserver", "http://localhost:" + server.getAddress().getPort());

        PlayerData pData = PlayerData.get(id);
        assertEquals("Steve", pData.getUserName());
        assertEquals(id, pData.getCurrentSkinUUID());
        assertNull(PlayerData.get(UUID.randomUUID()).getUserName());
        // With the server stopped the stored name still returns; an unknown UUID gets a null name
        // on a 204 answer and when unreachable.
        server.stop(0);
        assertEquals("Steve", PlayerData.get(id).getUserName());
        assertNull(PlayerData.get(UUID.randomUUID()).getUserName());

        UUID skin = UUID.randomUUID();
        pData.setCurrentSkinUUID(skin);
        pData.save();
        // Enabling again reopens the same players.db, so the new skin must come back from the
        // file.
        Bukkit.load(dir);
        assertEquals(skin, PlayerData.get(id).getCurrentSkinUUID());
    }

    @Test
    void messagesAreFormatted() {
        String prefix = "§8[§bSkinAPI§8] ";
        assertEquals(prefix + "§a§l✔§R §7x", new StringFormatter("{prefix}x").setSuccess(true).getSTR());
        assertEquals(prefix + "§c§l✘ §7x", new StringFormatter("{prefix}x").setSuccess(false).getSTR());
        assertEquals(prefix + "§7x", new StringFormatter("{prefix}x").getSTR());
        assertEquals("Al al 1", new StringFormatter("{playerDisplayName} {playerName} {n}").player(new Player("al", "Al")).replace("{n}", "1").getSTR());

        // The target acts as a regex only when it occurs literally: a.b holds a dot, so the
        // pattern . replaces all three characters, while ab has none and is left as is.
        assertEquals("---", StringFormatter.replaceAllIfExist("a.b", ".", "-"));
        assertEquals("ab", StringFormatter.replaceAllIfExist("ab", ".", "-"));
    }

    @Test
    void messagesAreSent() {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console));
        new StringFormatter("a").sendMessageTo(new ConsoleCommandSender());
        System.setOut(out);
        assertEquals("a" + System.lineSeparator(), console.toString());

        Player al = new Player("al", "Al"), sam = new Player("sam", "Sam"), kim = new Player("kim", "Kim");
        Bukkit.getOnlinePlayers().addAll(List.of(al, sam, kim));
        new StringFormatter("b").sendMessageTo(al);
        // A name that is not online gets nothing and the call does not throw.
        new StringFormatter("-").sendMessageTo("nobody");
        new StringFormatter("c").broadcastMessage();
        new StringFormatter("d").broadcastMessageExcept(al);
        new StringFormatter("e").broadcastMessageExcepts(List.of(al, sam));
        new StringFormatter("f").broadcastMessageTo(List.of(sam));

        // c reaches all, d skips al, e skips al and sam, f reaches only sam.
        assertEquals(List.of("b", "c"), al.getMessages());
        assertEquals(List.of("c", "d", "f"), sam.getMessages());
        assertEquals(List.of("c", "d", "e"), kim.getMessages());
    }
}
