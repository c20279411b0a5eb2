package cyreza.thaw.CommonActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*Forgotten password: sends the user name to forgotpass and shows the server's message (the new password).*/
public class ForgetPassActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    EditText edit_username;
    TextView tv_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        edit_username = findViewById(R.id.edit_username);
        tv_message = findViewById(R.id.tv_message);
        Button btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_username.getText().toString().isEmpty()) {
                    edit_username.setError(getString(R.string.Username_required));
                } else {
                    forgetpass();
                }
            }
        });
    }

    void forgetpass() {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.Please_Wait), true, null);
            HashMap<String, String> mapm = new HashMap<String, String>();
            mapm.put("url", "https://backend.example/forgotpass");
            mapm.put("username", edit_username.getText().toString());
            new HttpRequester(this, mapm, Const.ServiceCode.FORGET, this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        AJUtils.removeCustomProgressRequestDialog();
        switch (serviceCode) {
            case Const.ServiceCode.FORGET:
                if (response == null) { // the request failed: nothing was reset
                    AJUtils.showToast(getResources().getString(R.string.no_internet), this);
                    break;
                }
                JSONObject jsonObject = new JSONObject(response);
                tv_message.setText(jsonObject.getString("message"));
                break;
        }
    }
}
