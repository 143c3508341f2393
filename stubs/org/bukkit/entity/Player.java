// Stand-in for Bukkit's Player: a name, a display name and the messages it was sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player {

    private final String name;
    private final String displayName;
    private final List<String> messages = new ArrayList<>();

    public Player(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public void sendMessage(String message) {
        this.messages.add(message);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getMessages() {
        return messages;
    }
}
