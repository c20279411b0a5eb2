package cyreza.thaw.Provider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import custom.AvenirRomanEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the order in the "orderid" extra with the code the customer was sent
 * (updateorderstatus); on success the dashboard opens again on the order list.
 */
public class CustomerVerification extends AppCompatActivity implements AsyncTaskCompleteListener {
    AvenirRomanEditText edit_code;
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_verification);
        // null when the extra is absent; it is sent as it is.
        orderid = getIntent().getStringExtra("orderid");
        edit_code = findViewById(R.id.edit_code);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_code.getText().toString().isEmpty()) {
                    edit_code.setError("Please Enter Verification Code");
                } else {
                    updateorderstatus();
                }
            }
        });
    }

    void updateorderstatus() {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.Please_Wait), true, null);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", Const.ServiceType.UPDATEORDER);
            map.put("orderid", orderid);
            map.put("code", edit_code.getText().toString());
            // Code 20 must match the case in onTaskCompleted, so change both together.
            new HttpRequester(this, map, 20, this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        // Closed before parsing, so a reply that fails to parse does not leave the dialog showing.
        AJUtils.removeCustomProgressRequestDialog();
        switch (serviceCode) {
            case 20:
                JSONObject jsonObject = new JSONObject(response);
                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // On any other status the screen stays open with the code still entered, so it can
                // be corrected and sent again.
                if (jsonObject.getString("status").equals("1")) {
                    // Tells the dashboard to open on its main fragment, the order list.
                    LoginActivity.mainfregment = "mainfregment";
                    Intent intent = new Intent(this, CustomerDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
