package cyreza.thaw.customerdashboard;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.Provider.AddFamilyMember;
import cyreza.thaw.R;

/**
 * The chosen provider (from the "pd" preferences that MapsActivity writes), the service, its date
 * and time, and the price, before the attachments are chosen.
 */
public class ProviderDetails extends AppCompatActivity {
    /** The booking's price: the family members' cost, to which AttachmentType adds each attachment. */
    public static int Total_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each creation, a recreation after a configuration change included, resets the price and
        // clears the chosen attachments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_details);
        // a new booking starts here: its price and no attachments yet
        Total_price = AddFamilyMember.cost;
        AttachmentType.chosen.clear();
        // Missing entries show as empty text; the price shown below is the family cost alone, set
        // just above.
        SharedPreferences sharedPreferences = getSharedPreferences("pd", MODE_PRIVATE);
        ((TextView) findViewById(R.id.provider_name)).setText(sharedPreferences.getString("providername", ""));
        ((TextView) findViewById(R.id.provider_contact)).setText(sharedPreferences.getString("pmobile", ""));
        ((TextView) findViewById(R.id.provider_email)).setText(sharedPreferences.getString("pemail", ""));
        ((TextView) findViewById(R.id.provider_address)).setText(sharedPreferences.getString("SAddress", ""));
        ((TextView) findViewById(R.id.provider_location)).setText(sharedPreferences.getString("SLocation", ""));
        ((TextView) findViewById(R.id.service_name)).setText(ProductNameDetailAdapter.name);
        ((TextView) findViewById(R.id.time)).setText(ServiceScheduleDetail.select_time);
        ((TextView) findViewById(R.id.provider_price)).setText(String.valueOf(Total_price));

        Button bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            // The options Bundle passed to startActivity needs API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack, so Back from BradingWeaving returns here.
                Intent myIntent = new Intent(ProviderDetails.this, BradingWeaving.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(myIntent, bndlanimation);
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving changes neither Total_price nor the chosen attachments; they are reset
                // only when this screen is created.
                finish();
            }
        });
    }
}
