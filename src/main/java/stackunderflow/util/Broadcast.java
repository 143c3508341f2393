/*
 * Sends a chat message to online players picked by a list: each public method calls send with
 * listed false to reach everyone outside the list, or true to reach only those in it.
 */
package stackunderflow.util;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Broadcast {

    public static void all(String msg) {
        // An empty list with listed false reaches every online player.
        send(msg, List.of(), false);
    }

    public static void broadcastWithException(String msg, Player exception) {
        send(msg, List.of(exception), false);
    }

    public static void broadcastWithExceptions(String msg, List<Player> exceptions) {
        send(msg, exceptions, false);
    }

    public static void broadcastTo(String msg, List<Player> recieptants) {
        send(msg, recieptants, true);
    }

    /**
     * Sends msg to the online players whose presence in players equals listed.
     */
    private static void send(String msg, List<Player> players, boolean listed) {
        for(Player player : Bukkit.getOnlinePlayers())
            if(players.contains(player) == listed)
                player.sendMessage(msg);
    }
}
