/*
 * Holds a message template and fills its placeholders in place: chained replace, player and
 * setSuccess calls edit or configure the same text, and getSTR resolves {prefix} before the send
 * and broadcast methods use the result. Each replacement overwrites the stored text, so a
 * placeholder once filled cannot be filled again with another value.
 */
package stackunderflow.util;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import stackunderflow.skinapi.SkinAPIPlugin;

public class StringFormatter {


    private String STR;
    private boolean useSuccessChar = false;
    private boolean successState   = false;

    public StringFormatter(String STR) {
        this.setSTR(STR);
    }

    /**
     * Runs prefix first so every send and broadcast path gets the prefix filled; once {prefix} is
     * replaced, later calls return the same text.
     */
    public String getSTR() {
        this.prefix();

        return STR;
    }


    /**
     * Only players and the console receive the message; any other object is ignored.
     */
    public void sendMessageTo(Object o) {

        if (o instanceof Player)
            ((Player) o).sendMessage(this.getSTR());

        if (o instanceof ConsoleCommandSender)
            ((ConsoleCommandSender) o).sendMessage(this.getSTR());

    }

    public void broadcastMessage() {
        Broadcast.all(this.getSTR());
    }

    public void broadcastMessageExcept(Player exception) {
        Broadcast.broadcastWithException(this.getSTR(), exception);
    }

    public void broadcastMessageExcepts(List<Player> exceptions) {
        Broadcast.broadcastWithExceptions(this.getSTR(), exceptions);
    }

    public void broadcastMessageTo(List<Player> recieptants) {
        Broadcast.broadcastTo(this.getSTR(), recieptants);
    }






    public StringFormatter replace(String replaceThis, String withThis) {
        if(this.STR.contains(replaceThis)) {
            STR = STR.replace(replaceThis, withThis);
        }

        return this;
    }

    /**
     * The plugin's chat prefix may hold its own {success} marker, which becomes an empty string
     * unless setSuccess was called, in which case successState picks the success or the failure
     * symbol.
     */
    public StringFormatter prefix() {
        if(this.STR.contains("{prefix}")) {
            String prefix = SkinAPIPlugin.INSTANCE.getPluginChatPrefix();


            if(prefix.contains("{success}")) {

                String successInsert = "";
                if(this.isUseSuccessChar()) {
                    if(this.isSuccessState()) {
                        // SUCCESS
                        successInsert = "§a§l✔§R ";

                    } else {
                        // NOT SUCCESS
                        successInsert = "§c§l✘ ";
                    }

                }
                prefix = prefix.replace("{success}", successInsert);
            }

            this.STR = this.STR.replace("{prefix}", prefix);


        }

        return this;
    }


    /**
     * Takes effect only if called before getSTR or a send method, since the prefix is resolved
     * there.
     */
    public StringFormatter setSuccess(boolean success) {
        this.setUseSuccessChar(true);
        this.setSuccessState(success);

        return this;
    }
    public StringFormatter player(Player player) {

        if(this.STR.contains("{playerDisplayName}"))
            this.STR = this.STR.replace("{playerDisplayName}", player.getDisplayName());

        if(this.STR.contains("{playerName}"))
            this.STR = this.STR.replace("{playerName}", player.getName());

        return this;
    }







    /**
     * Uses String.replaceAll, so value is read as a regular expression and withThis as a
     * replacement pattern, unlike the literal replace used by the other methods here.
     */
    public static String replaceAllIfExist(String str, String value, String withThis) {
        if(str.contains(value))
            str = str.replaceAll(value, withThis);

        return str;
    }




    public boolean isUseSuccessChar() {
        return useSuccessChar;
    }

    public boolean isSuccessState() {
        return successState;
    }


    public void setSTR(String STR) {
        this.STR = STR;
    }
    public void setUseSuccessChar(boolean useSuccessChar) {
        this.useSuccessChar = useSuccessChar;
    }

    public void setSuccessState(boolean successState) {
        this.successState = successState;
    }

}
