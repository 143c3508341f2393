/*
 * Fetches a player's profile from Mojang's session server over HTTP and returns the name field of
 * its JSON.
 */
package stackunderflow.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

public class MojangAPI {

    /**
     * Null for an unknown player or an unreachable server.
     */
    public static String getNameFromUUID(String uuid) {
        // The mojang.sessionserver system property overrides this base URL.
        String base = System.getProperty("mojang.sessionserver", "https://sessionserver.mojang.com");
        try {
            // The profile path takes the UUID without dashes.
            HttpURLConnection con = (HttpURLConnection) new URL(base + "/session/minecraft/profile/" + uuid.replace("-", "")).openConnection();
            // A 204 for an unknown UUID, or any other non-200 code, returns before the body is
            // read.
            if(con.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;

            try(InputStreamReader reader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject().get("name").getAsString();
            }
        } catch(IOException e) {
            return null;
        }
    }
}
