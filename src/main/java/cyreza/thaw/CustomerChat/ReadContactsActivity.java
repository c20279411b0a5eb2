package cyreza.thaw.CustomerChat;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cyreza.thaw.CustomerChat.Customermodel.CustomerStatus;
import cyreza.thaw.CustomerChat.Customermodel.CustomerUserType;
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

/** The customer's chat: providers found among the phone's contacts, then the conversation with the chosen one. */
public class ReadContactsActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    ListView chatlist;
    TextView chatinfo;
    View chatsend;
    AvenirRomanEditText chattext;
    String Username, providerName;
    JSONArray providers;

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
        chatlist.setEmptyView(chatinfo);
        chatlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (providerName == null) {
                    JSONObject provider = providers.optJSONObject(position);
                    providerName = provider.optString("username");
                    setTitle(provider.optString("first_name") + " " + provider.optString("last_name"));
                    chatsend.setVisibility(View.VISIBLE);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("url", "http://backend.example/getcustomerChat");
                    map.put("username", Username);
                    map.put("providerName", providerName);
                    new HttpRequester(ReadContactsActivity.this, map, Const.ServiceCode.CHATPOST, false, ReadContactsActivity.this);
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
                map.put("url", "http://backend.example/customerChat");
                map.put("username", Username);
                map.put("providerName", providerName);
                map.put("message", chattext.getText().toString());
                new HttpRequester(ReadContactsActivity.this, map, Const.ServiceCode.CHATPOST, false, ReadContactsActivity.this);
            }
        });
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            chatinfo.setText(R.string.contacts_permission);
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        }
    }

    void readContacts() {
        StringBuilder numbers = new StringBuilder();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            numbers.append(numbers.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (numbers.length() == 0) {
            chatinfo.setText(R.string.no_contacts);
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", "http://backend.example/userPhoneNo");
        map.put("contact_number", numbers.toString());
        new HttpRequester(this, map, Const.ServiceCode.CHATLISTT, false, this);
    }

    @Override
    public void onBackPressed() {
        if (providerName != null) {
            recreate();
        } else {
            super.onBackPressed();
        }
    }

    void showMessages(JSONArray messages) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            CustomerUserType userType = message.optString("sender").equals("customer") ? CustomerUserType.SELF : CustomerUserType.OTHER;
            CustomerStatus status = CustomerStatus.valueOf(message.optString("messagestatus"));
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("message", message.optString("message"));
            row.put("status", userType == CustomerUserType.SELF ? userType + " · " + status : userType.name());
            rows.add(row);
        }
        chatlist.setAdapter(new SimpleAdapter(this, rows, R.layout.chat_row_list,
                new String[]{"message", "status"}, new int[]{R.id.chatmessage, R.id.chatstatus}));
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        chatinfo.setText(jsonObject.getString("message"));
        JSONArray data = jsonObject.optJSONArray("data");
        switch (serviceCode) {
            case Const.ServiceCode.CHATLISTT:
                providers = data;
                ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    HashMap<String, String> row = new HashMap<String, String>();
                    row.put("name", data.getJSONObject(i).getString("first_name") + " " + data.getJSONObject(i).getString("last_name"));
                    row.put("contact_number", data.getJSONObject(i).getString("contact_number"));
                    rows.add(row);
                }
                chatlist.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "contact_number"}, new int[]{android.R.id.text1, android.R.id.text2}));
                break;
            case Const.ServiceCode.CHATPOST:
                showMessages(data);
                if (data != null) {
                    chattext.setText("");
                }
                break;
        }
    }
}
