/*
 * Builds one Socket.IO client socket when the Application object is constructed and returns that
 * same instance from every getSocket call; a malformed server address fails start-up with a
 * RuntimeException.
 */
package cyreza.thaw.UserChat;

import android.app.Application;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class ChatApplication extends Application {

    private Socket mSocket;
    {
        try {
            mSocket = IO.socket(UserChatConstants.CHAT_SERVER_URL);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }


    public Socket getSocket() {
        return mSocket;
    }
}
