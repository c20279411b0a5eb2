/*
 * Lists the attachments a provider offers, fetched from the server, and lets the user type a
 * quantity per row to build an order. The provider id comes from shared preferences;
 * products_list_person posts it through HttpRequester, and onTaskCompleted fills attach_list and
 * rebinds the RecyclerView. Tapping a row attaches a quantity watcher to it. The watcher checks
 * the entry against the row's available stock, records the row in the static chosen map and
 * adjusts the static ProviderDetails.Total_price. The continue button shows that total in a
 * summary dialog whose OK opens PaymentActivity, and the logout icon returns to LoginActivity
 * after confirmation.
 */
package cyreza.thaw.customerdashboard;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.AttachmentDetailAdapter;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.Model.AttachmentDetailString;
import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;
import cyreza.thaw.util.RecyclerItemClickListener;

import custom.AvenirRomanButton;
import custom.AvenirRomanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentType extends AppCompatActivity implements AsyncTaskCompleteListener {

    /**
     * Context used to inflate and build the summary and error dialogs.
     */
    final Context c = this;
    /**
     * Shows the running total; it is set in onCreate and again after each continue tap, not on
     * every quantity edit.
     */
    TextView tv_pricea;
    /**
     * Provider id read from shared preferences and sent to the server; it is empty when nothing is
     * stored.
     */
    String username;
    private RecyclerView recyclerView;
    private AttachmentDetailAdapter mAdapter;
    /**
     * Filled by onTaskCompleted; the first adapter holds this same list, and rows are appended to
     * it, never replaced.
     */
    private List<AttachmentDetailString> attach_list = new ArrayList<>();
    /** The chosen attachments by row: type, quantity and price, for the order (PaymentActivity). */
    public static HashMap<Integer, String[]> chosen = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_type);


        LinearLayout linearLayout = findViewById(R.id.activity_attachment_type);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);


        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        int rotation = display.getRotation();
        // ROTATION_180 falls to the else branch and gets the portrait picture, as ROTATION_0 does.
        if (rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(portrait);
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            linearLayout.setBackgroundDrawable(landscape);
        } else
            linearLayout.setBackgroundDrawable(portrait);


        tv_pricea = findViewById(R.id.tv_pricea);
        // Total_price is a static field on ProviderDetails, so this screen starts from whatever
        // total was built before it opened.
        tv_pricea.setText(String.valueOf(ProviderDetails.Total_price));
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        ImageView imageView = findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAlertDialoge();
            }
        });


        AvenirRomanTextView avenirRomanTextView3 = findViewById(R.id.avenirRomanTextView3);
        avenirRomanTextView3.setText("Attachment");

        Button bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The dialog gets the total as text at the moment of the tap. The label is
                // refreshed here too, because quantity edits change only the static total, not
                // this label.
                showdi(String.valueOf(ProviderDetails.Total_price));
                tv_pricea.setText(String.valueOf(ProviderDetails.Total_price));
            }
        });


        recyclerView = findViewById(R.id.recyler_attach);

        // An adapter over the still-empty list is attached now, so the RecyclerView has one before
        // the server answers.
        mAdapter = new AttachmentDetailAdapter(attach_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        SharedPreferences sharedp = getSharedPreferences("pd", MODE_PRIVATE);
        // Must be read before products_list_person, which sends it as the provider name.
        username = sharedp.getString("Provideruserid", "");
        products_list_person();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(View view, int position) {

                final TextView textView = view.findViewById(R.id.price);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String amount = textView.getText().toString();

                    }
                });


                // The field keeps one watcher, for the row it shows at the latest tap: a further
                // tap, or a tap after the row was recycled for another one, replaces the earlier.
                final EditText tv_Quantity = view.findViewById(R.id.quantity);
                final TextView tv_Avwquantity = view.findViewById(R.id.Avwquantity);
                // Removal must come before addTextChangedListener below. Otherwise the old and new
                // watchers would both run, and each edit would be counted twice in the total.
                tv_Quantity.removeTextChangedListener((TextWatcher) tv_Quantity.getTag());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {




                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clearing the field, including the reset below, leaves chosen and the
                        // total untouched.
                        if (!tv_Quantity.getText().toString().isEmpty()) {
                            try {
                                int tt = Integer.parseInt(tv_Quantity.getText().toString());
                                int at = Integer.parseInt(tv_Avwquantity.getText().toString());
                                // Example: with 4 available, typing 5 shows the error and clears
                                // the field. The clear fires this watcher again with empty text,
                                // which the check above skips.
                                if (tt > at) {
                                    showerror("Please Enter Less Than Available Quantity");
                                    tv_Quantity.setText(null);
                                } else {
                                    // tt, at and the price are all parsed before chosen is
                                    // written. Text that is not a whole number, such as a price
                                    // with a currency sign, throws NumberFormatException here and
                                    // leaves both chosen and the total as they were.
                                    int ttp=Integer.parseInt(textView.getText().toString());
                                    // Replaces the row's earlier amount in the running total on
                                    // each accepted edit: typing 1 and then 12 at a price of 5
                                    // gives 60.
                                    String[] earlier = chosen.put(position, new String[]{attach_list.get(position).getType(), String.valueOf(tt), String.valueOf(ttp)});
                                    // An earlier entry's quantity and price were stored as plain
                                    // integers by this same line, so parsing them back cannot
                                    // fail; a row seen for the first time subtracts nothing.
                                    ProviderDetails.Total_price=ProviderDetails.Total_price+(ttp*tt)-(earlier == null ? 0 : Integer.parseInt(earlier[1]) * Integer.parseInt(earlier[2]));

                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                };
                tv_Quantity.addTextChangedListener(watcher);
                // Stored on the field so the next tap's removeTextChangedListener finds this exact
                // watcher.
                tv_Quantity.setTag(watcher);
            }


        }));

    }

    private void prepareAttachmentData() {
        AttachmentDetailString attachmentDetailString = new AttachmentDetailString("5$", 5, R.drawable.clip);
        attach_list.add(attachmentDetailString);

        AttachmentDetailString attachmentDetailString1 = new AttachmentDetailString("6$", 8, R.drawable.clip);
        attach_list.add(attachmentDetailString1);

        AttachmentDetailString attachmentDetailString2 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString2);

        AttachmentDetailString attachmentDetailString3 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString3);
        AttachmentDetailString attachmentDetailString4 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString4);
        AttachmentDetailString attachmentDetailString5 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString5);
        AttachmentDetailString attachmentDetailString6 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString6);
        AttachmentDetailString attachmentDetailString7 = new AttachmentDetailString("5$", 4, R.drawable.clip);
        attach_list.add(attachmentDetailString7);
    }

    /**
     * Back only finishes this screen; the chosen entries and the total stay in their static
     * fields.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AttachmentType.this);


        alertDialog.setTitle(R.string.con_log);


        alertDialog.setMessage(R.string.are_you_sure);


        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        alertDialog.setPositiveButton(R.string.Yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Yes opens LoginActivity with no extra flags and finishes only this
                        // screen.
                        startActivity(new Intent(AttachmentType.this, LoginActivity.class));
                        finish();
                        Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
                    }
                });

        alertDialog.setNegativeButton(R.string.No,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });


        alertDialog.show();


    }

    private void products_list_person() {

        // With no network, a toast is shown and no request is made, so the list stays empty.
        if (!AJUtils.isNetworkAvailable(this))
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        else {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", "http://backend.example/products_list_person");
            map.put("providerusername", username);
            System.out.println("map1" + map);
            // This activity is passed as the listener, so the response arrives in onTaskCompleted
            // tagged with PLIST.
            new HttpRequester(this, map, Const.ServiceCode.PLIST, this);
        }
    }

    @Override
    public void onTaskCompleted(String data, int serviceCode) throws JSONException {
        System.out.println("responseorder" + data);
        // Only PLIST is handled; any other service code is ignored.
        switch (serviceCode) {
            case Const.ServiceCode.PLIST:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    // Both keys must be present, or the JSONException branch runs.
                    String message = jsonObject.getString("message");

                    // Any status other than "1" leaves the list as it was and shows nothing to the
                    // user.
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry needs price, image, type and quantity. A missing key or a
                        // non-integer quantity throws and stops the loop; entries added before it
                        // stay in attach_list, but the adapter below is not rebuilt.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AttachmentDetailString GetDataAdapter2 = new AttachmentDetailString();
                            JSONObject jsonobject1 = jsonArray.getJSONObject(i);

                            GetDataAdapter2.setPrice(jsonobject1.getString("price"));
                            GetDataAdapter2.setImage(jsonobject1.getString("image"));
                            GetDataAdapter2.setType(jsonobject1.getString("type"));
                            GetDataAdapter2.setQuantity(jsonobject1.getInt("quantity"));
                            attach_list.add(GetDataAdapter2);
                        }

                        // A new adapter and layout manager are built over the filled list rather
                        // than telling the first adapter that its data changed.
                        mAdapter = new AttachmentDetailAdapter(attach_list);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);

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
    public void showdi(final String message) {


        // Inflated with a null parent because the dialog supplies its own container.
        final View mView = LayoutInflater.from(c).inflate(R.layout.payment_summary, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(mView);
        TextView message1 = mView.findViewById(R.id.message);
        // This local is the dialog's own price label and shadows the activity field of the same
        // name.
        TextView tv_pricea = mView.findViewById(R.id.tv_pricea);
        tv_pricea.setText(message);

        final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();

        AvenirRomanButton buttonok = mView
                .findViewById(R.id.ok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AttachmentType.this, PaymentActivity.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                // NO_HISTORY keeps PaymentActivity off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent, bndlanimation);
                alertDialogAndroid.dismiss();

            }
        });
        AvenirRomanButton buttoncancel = mView.findViewById(R.id.cancel);
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();

            }
        });


        // Not cancelable, so back or a touch outside does not close it; only OK or cancel do.
        alertDialogAndroid.setCancelable(false);
        alertDialogAndroid.show();
    }

    /**
     * Shows the message in a modal dialog that only its OK button closes; the quantity watcher
     * uses it when an entry exceeds stock.
     */
    public void showerror(final String message) {

        final View mView = LayoutInflater.from(c).inflate(R.layout.show_error, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(mView);
        AvenirRomanTextView textViewmassage = mView.findViewById(R.id.message);
        textViewmassage.setText(message);
        final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        AvenirRomanButton userInputDialogEditText = mView
                .findViewById(R.id.ok);

        userInputDialogEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();


            }
        });


        alertDialogAndroid.setCancelable(false);
        alertDialogAndroid.show();
    }
}
