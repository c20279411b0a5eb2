package cyreza.thaw.customerdashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.Provider.AddFamilyMember;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester2;
import cyreza.thaw.util.AJUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The amount due for the booking and the button that places the order, to be paid in cash at the
 * service. On success it shows the server's message and returns to the dashboard.
 */
public class PaymentActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    /** "paid" once the order is placed; the dashboard's Back resets it. */
    public static String pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amount shown is ProviderDetails.Total_price at this moment, attachments included;
        // the same value goes out as orderprice.
        setContentView(R.layout.activity_payment);
        ((TextView) findViewById(R.id.tv_price)).setText(String.valueOf(ProviderDetails.Total_price));
        Button bt_pay = findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customersorders();
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Sends the booking under the names that the order lists read back; the reply is code 30. */
    private void customersorders() {
        // Offline, nothing is sent and no progress dialog is shown.
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            SharedPreferences shared = getSharedPreferences("key1", MODE_PRIVATE);
            SharedPreferences pd = getSharedPreferences("pd", MODE_PRIVATE);
            HashMap<Object, Object> map = new HashMap<>();
            map.put("url", "http://backend.example/customersorders");
            map.put("username", shared.getString("USER_NAME", null));
            map.put("customeremail", shared.getString("EMAIL", null));
            map.put("customercontact", shared.getString("CONTACT_NUMBER", null));
            // With homerequest "true" the service comes to the address taken in
            // ServiceScheduleDetail; otherwise, a null homerequest included, the saved contact
            // address is sent.
            map.put("customerAddress", "true".equals(ServiceScheduleDetail.homerequest)
                    ? ServiceScheduleDetail.customerAddress : shared.getString("CONTACT_ADDRESS", null));
            // providerName carries the "Provideruserid" entry, not the "providername" that
            // ProviderDetails displays.
            map.put("providerName", pd.getString("Provideruserid", null));
            map.put("provideremail", pd.getString("pemail", null));
            map.put("providercontact", pd.getString("pmobile", null));
            map.put("providerstoreAddress", pd.getString("SAddress", null));
            map.put("providerstoreLocation", pd.getString("SLocation", null));
            map.put("serviceName", ProductNameDetailAdapter.name);
            map.put("orderstarttime", ServiceScheduleDetail.select_time);
            map.put("orderendtime", ServiceScheduleDetail.orderendtime);
            map.put("homerequest", ServiceScheduleDetail.homerequest);
            map.put("orderprice", String.valueOf(ProviderDetails.Total_price));
            try {
                int i = 0;
                for (String[] chosen : AttachmentType.chosen.values()) {
                    JSONObject attachment = new JSONObject();
                    attachment.put("type", chosen[0]);
                    attachment.put("quantity", chosen[1]);
                    attachment.put("price", chosen[2]);
                    // Keys run attachment[0], attachment[1] and so on, each holding type, quantity
                    // and price from one chosen entry; with none chosen no attachment key is sent.
                    map.put("attachment[" + i++ + "]", attachment);
                }
                JSONObject familymember = new JSONObject();
                familymember.put("children", AddFamilyMember.children);
                familymember.put("adult", AddFamilyMember.adult);
                familymember.put("senior", AddFamilyMember.senior);
                map.put("familymember", familymember);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Dismissed in onTaskCompleted for code 30, whatever the reply.
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.Please_Wait), false, null);
            new HttpRequester2(this, map, 30, this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        switch (serviceCode) {
            case 30:
                // Removed before parsing so the dialog goes away even when the reply cannot be
                // read.
                AJUtils.removeCustomProgressRequestDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's message is shown for failure as well as success.
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    // Any other status keeps this screen open so the order can be sent again.
                    if (jsonObject.getString("status").equals("1")) {
                        pay = "paid";
                        Intent intent = new Intent(this, CustomerDashboard.class);
                        // If a dashboard is already in the task, the screens above it are removed
                        // instead of a new one being stacked on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Getting Null Response", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;
        }
    }
}
