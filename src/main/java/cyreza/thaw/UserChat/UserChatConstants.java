/*
 * Holds the server address that ChatApplication's socket connects to.
 */
package cyreza.thaw.UserChat;

public class UserChatConstants {

    public static final String CHAT_SERVER_URL = "https://socketio-chat.now.sh/";
}
