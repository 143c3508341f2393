/*
 * Wraps one player's record (their UUID, user name and current skin UUID) and loads it from the
 * database, creating and saving a default record on the first lookup.
 */
package stackunderflow.skinapi.api;

import java.util.UUID;

import stackunderflow.skinapi.database.DatabaseActions;
import stackunderflow.util.MojangAPI;

public class PlayerData {

    public UUID playerUUID;
    private String userName;
    private UUID currentSkinUUID;


    public PlayerData() {}


    public PlayerData(UUID playerUUID) {
        setPlayerUUID(playerUUID);
    }

    public PlayerData(UUID playerUUID, String userName, UUID currentSkinUUID) {
        setPlayerUUID(playerUUID);
        setUserName(userName);
        setCurrentSkinUUID(currentSkinUUID);
    }


    /**
     * Checks the database first; on a miss it builds a record whose name comes from a Mojang
     * lookup of the UUID string and whose skin UUID is the player's own UUID, then saves it so the
     * next call finds it in the database.
     */
    public static PlayerData get(UUID playerUUID) {
        PlayerData pData = DatabaseActions.INSTANCE.getPlayerData(playerUUID);
        if(pData != null) {
            return pData;
        }

        pData = new PlayerData(playerUUID, MojangAPI.getNameFromUUID(playerUUID.toString()), playerUUID);

        pData.save();

        return pData;

    }


    public void save() {
        DatabaseActions.INSTANCE.savePlayerData(this);
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public String getUserName() {
        return userName;
    }

    public UUID getCurrentSkinUUID() {
        return currentSkinUUID;
    }

    public void setPlayerUUID(UUID playerUUID) {
        this.playerUUID = playerUUID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCurrentSkinUUID(UUID currentSkinUUID) {
        this.currentSkinUUID = currentSkinUUID;
    }
}
