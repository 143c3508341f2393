/*
 * Keeps one SQLite row per player UUID with the user name and current skin UUID; the constructor
 * sets INSTANCE and creates the table. Each call opens and closes its own connection, so nothing
 * is held between calls, and an SQLException comes back as IllegalStateException.
 */
package stackunderflow.skinapi.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import stackunderflow.skinapi.api.PlayerData;

public class DatabaseActions {

    public static DatabaseActions INSTANCE;

    private final String url;

    public DatabaseActions(File file) {
        INSTANCE = this;
        this.url = "jdbc:sqlite:" + file.getPath();

        // IF NOT EXISTS keeps the rows of an existing file when the plug-in is enabled again.
        this.update("CREATE TABLE IF NOT EXISTS players (uuid TEXT PRIMARY KEY, userName TEXT, currentSkinUUID TEXT)");
    }

    public PlayerData getPlayerData(UUID playerUUID) {
        try(Connection con = DriverManager.getConnection(this.url);
            PreparedStatement ps = con.prepareStatement("SELECT userName, currentSkinUUID FROM players WHERE uuid = ?")) {
            ps.setString(1, playerUUID.toString());
            ResultSet rs = ps.executeQuery();
            if(!rs.next())
                return null;

            // Column 2 is NULL when no skin was stored, and UUID.fromString is only applied to a
            // present value.
            String skin = rs.getString(2);
            return new PlayerData(playerUUID, rs.getString(1), skin == null ? null : UUID.fromString(skin));
        } catch(SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void savePlayerData(PlayerData pData) {
        // The uuid primary key makes REPLACE overwrite a saved player, so saving twice keeps one
        // row.
        this.update("INSERT OR REPLACE INTO players VALUES (?, ?, ?)",
                pData.getPlayerUUID(), pData.getUserName(), pData.getCurrentSkinUUID());
    }

    private void update(String sql, Object... values) {
        try(Connection con = DriverManager.getConnection(this.url);
            PreparedStatement ps = con.prepareStatement(sql)) {
            for(int i = 0; i < values.length; i++)
                ps.setString(i + 1, values[i] == null ? null : values[i].toString());
            ps.executeUpdate();
        } catch(SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
