package cyreza.thaw.ProviderChat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cyreza.thaw.ProviderChat.model.Status;
import cyreza.thaw.ProviderChat.model.UserType;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.Const;

import custom.AvenirRomanEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The provider's chat: the customers who wrote, then the conversation with the chosen one. */
public class ChatActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    ListView chatlist;
    TextView chatinfo;
    View chatsend;
    AvenirRomanEditText chattext;
    String Username, customerName;
    /**
     * The messagelist data in row order, so a row's position indexes straight into it.
     */
    JSONArray conversations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle(R.string.Chat);
        SharedPreferences shared = getSharedPreferences("key1", MODE_PRIVATE);
        Username = shared.getString("USER_NAME", null);
        chatlist = findViewById(R.id.chatlist);
        chatinfo = findViewById(R.id.chatinfo);
        chatsend = findViewById(R.id.chatsend);
        chattext = findViewById(R.id.chattext);
        // chatinfo shows only while the list is empty. It also holds the server's last message
        // text.
        chatlist.setEmptyView(chatinfo);
        chatlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only while customers are listed; once one is chosen the rows are messages,
                // and taps on them do nothing.
                if (customerName == null) {
                    JSONObject conversation = conversations.optJSONObject(position);
                    customerName = conversation.optString("username");
                    setTitle(conversation.optString("first_name") + " " + conversation.optString("last_name"));
                    chatsend.setVisibility(View.VISIBLE);
                    showMessages(conversation.optJSONArray("messages"));
                }
            }
        });
        findViewById(R.id.chatpost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chattext.getText().toString().trim().isEmpty()) {
                    chattext.setError(getString(R.string.Enter_message));
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", "http://backend.example/providerchat");
                map.put("username", customerName);
                map.put("providerName", Username);
                map.put("message", chattext.getText().toString());
                new HttpRequester(ChatActivity.this, map, Const.ServiceCode.CHATPOST, false, ChatActivity.this);
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", "http://backend.example/messagelist");
        map.put("providerName", Username);
        new HttpRequester(this, map, Const.ServiceCode.CHATLISTT, false, this);
    }

    void showMessages(JSONArray messages) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            UserType userType = message.optString("sender").equals("provider") ? UserType.SELF : UserType.OTHER;
            // valueOf throws IllegalArgumentException unless messagestatus is exactly a Status
            // constant name, and that includes the empty text optString returns for a missing key.
            Status status = Status.valueOf(message.optString("messagestatus"));
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("message", message.optString("message"));
            // Own messages show the user type and status; the other side's show only the type.
            row.put("status", userType == UserType.SELF ? userType + " · " + status : userType.name());
            rows.add(row);
        }
        chatlist.setAdapter(new SimpleAdapter(this, rows, R.layout.chat_row_list,
                new String[]{"message", "status"}, new int[]{R.id.chatmessage, R.id.chatstatus}));
    }

    @Override
    public void onBackPressed() {
        if (customerName != null) {
            // recreate() runs onCreate on a fresh instance, which clears customerName and reloads
            // the customer list. Back from the list leaves the screen as usual.
            recreate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // Both replies put their message here, but it is seen only while the list is empty.
        chatinfo.setText(jsonObject.getString("message"));
        JSONArray data = jsonObject.optJSONArray("data");
        switch (serviceCode) {
            case Const.ServiceCode.CHATLISTT:
                // Kept so that a tap can find the conversation at the same position.
                conversations = data;
                ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    HashMap<String, String> row = new HashMap<String, String>();
                    row.put("name", data.getJSONObject(i).getString("first_name") + " " + data.getJSONObject(i).getString("last_name"));
                    row.put("lastmessage", data.getJSONObject(i).getString("lastmessage"));
                    rows.add(row);
                }
                chatlist.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "lastmessage"}, new int[]{android.R.id.text1, android.R.id.text2}));
                break;
            case Const.ServiceCode.CHATPOST:
                if (data != null) {
                    // The reply's data array replaces the shown messages. The text box is cleared
                    // only when data came back, so a failed post keeps the typed text.
                    showMessages(data);
                    chattext.setText("");
                }
                break;
        }
    }
}
