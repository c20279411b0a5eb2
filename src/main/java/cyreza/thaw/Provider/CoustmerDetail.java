/*
 * Shows one order's service, amount, time, address and contact, then lets the provider send a
 * verification message to the customer. onCreate picks a portrait or landscape background from the
 * display rotation and copies the launch extras into fields. setdata then writes those fields into
 * the text views. Confirming the swipe button reveals the hidden button row and hides the swipe
 * control. Pressing bt_stop calls sendverification, and onTaskCompleted opens CustomerVerification
 * only when the server answers with status "1".
 */
package cyreza.thaw.Provider;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.others.SwipeButton;
import cyreza.thaw.others.SwipeButtonCustomItems;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;

import custom.AvenirRomanTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CoustmerDetail extends AppCompatActivity implements AsyncTaskCompleteListener {
    String username, orderid;
     AvenirRomanTextView service_namec;
    AvenirRomanTextView customer_address;
    AvenirRomanTextView customer_contact;
    AvenirRomanTextView amountc;
    AvenirRomanTextView timec;

    /**
     * These values are filled from the launch extras, and setdata writes them into the matching
     * views.
     */
    String store_address, contact_number, amount, time, price;

    RelativeLayout page_background;

    String service_name;

    SeekBar sb;
    TextView seekbartest;

    boolean flag = false;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coustmer_detail);

        final LinearLayout linearLayout = findViewById(R.id.ll_button);
        final TextView textView = findViewById(R.id.swipe_text);
        LinearLayout layout = findViewById(R.id.LinearLayout);
        Resources res = getResources();
        final Button bt_stop = findViewById(R.id.bt_stop);
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int rotation = display.getRotation();

        // Example: a phone turned sideways reports ROTATION_90 or ROTATION_270 and gets landslogo.
        // ROTATION_0, and any other value such as ROTATION_180, gets the portrait bg.
        switch (rotation) {
            case Surface.ROTATION_0:
                layout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                layout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_270:
                layout.setBackgroundDrawable(landscape);
                break;
            default:
                layout.setBackgroundDrawable(portrait);
                break;
        }

        // The activity must be started with extras; otherwise b is null and the first getString
        // fails.
        Bundle b = getIntent().getExtras();
        service_name = b.getString("service_name");
        amount = b.getString("amount");
        time = b.getString("time");
        store_address = b.getString("store_address");
        contact_number = b.getString("contact_number");
        username = b.getString("username");
        orderid = b.getString("orderid");

         AvenirRomanTextView avenirRomanTextView3 = findViewById(R.id.avenirRomanTextView3);
        // The title shows the username passed in the extras, not a fixed screen name.
        avenirRomanTextView3.setText(username);
        service_namec = findViewById(R.id.service_name);
        amountc = findViewById(R.id.amount);
        timec = findViewById(R.id.time);
        customer_address = findViewById(R.id.customer_address);
        customer_contact = findViewById(R.id.customer_contact);

        // Must run after the five views above are found, because setdata writes into those fields.
        setdata();


        final ImageView logout = findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAlertDialoge();
            }
        });

        final SwipeButton mSwipeButton = findViewById(R.id.my_swipe_button);


        // A confirmed swipe reveals ll_button and hides both the swipe button and its prompt text.
        SwipeButtonCustomItems swipeButtonSettings = new SwipeButtonCustomItems() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onSwipeConfirm() {
                linearLayout.setVisibility(View.VISIBLE);
                mSwipeButton.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        };

        ImageView iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoustmerDetail.this.finish();
            }
        });
        // A click here is what sends the verification request.
        bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {

                sendverification();
            }
        });



        // The swipe settings are attached only when the layout contains my_swipe_button; otherwise
        // the button row stays in its layout state.
        if (mSwipeButton != null) {
            mSwipeButton.setSwipeButtonCustomItems(swipeButtonSettings);
        }
    }

    /**
     * Copies the extras into the views. store_address is shown as the customer address.
     */
    void setdata() {
        service_namec.setText(service_name);
        amountc.setText(amount);
        timec.setText(time);
        customer_address.setText(store_address);
        customer_contact.setText(contact_number);

    }


    /**
     * Asks for confirmation before logging out. Yes opens LoginActivity and finishes this screen,
     * and No only closes the dialog.
     */
    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CoustmerDetail.this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.con_log);

        // Setting Dialog Message
        alertDialog.setMessage(R.string.are_you_sure);

        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        // On pressing Yes button
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(CoustmerDetail.this, LoginActivity.class));
                CoustmerDetail.this.finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();


            }
        });

        // On pressing No button
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * No progress dialog is used here, so nothing on screen shows that a request is in progress;
     * without a network only a toast appears.
     */
    private void sendverification() {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), CoustmerDetail.this);
        } else {
            // The endpoint address travels in the same string map under "url", next to the
            // username, contact number and order id.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", "https://service.example/sendverificationmessage");
            map.put("username", username);
            map.put("contact_number", contact_number);
            map.put("orderid", orderid);
            System.out.println("map1" + map);
            // Code 20 tags this request so onTaskCompleted can match the response.
            new HttpRequester(this, map, 20, this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {


        System.out.println("responseorder" + response);

        switch (serviceCode) {
            case 20:
                try {

                    JSONObject jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("status");

                    String message = jsonObj.getString("message");
                    // Status "1" shows the message and moves on to CustomerVerification, carrying
                    // only the order id.
                    if (status.equals("1")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                        Intent i = new Intent(CoustmerDetail.this, CustomerVerification.class);
                        i.putExtra("orderid", orderid);

                        // Custom enter and exit animations are passed as an options bundle to
                        // startActivity.
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        startActivity(i, bndlanimation);
                    }
                    // Status "0" only shows the message and keeps this screen; any other status
                    // shows nothing.
                    if (status.equals("0")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;
        }
    }
}
