/*
 * Lets a user pick one of four partnership plans (basic, classic, pro, product) and then posts a
 * cash subscription invoice for that plan. Tapping a plan tile records the choice in the static
 * state_patner and starts the activity tied to that plan. The next time this activity is created,
 * onCreate reads that choice once, resets it, dims the other tiles and wires Next to open
 * PaymentInfo and send the invoice. Every creation also requests the plan list, and
 * onTaskCompleted stores each plan's values in a preferences file named after the plan, where the
 * invoice later reads its price.
 */
package cyreza.thaw.PartnerShip;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.R;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePartnerShip extends AppCompatActivity implements AsyncTaskCompleteListener {
    /**
     * Never reassigned in this class, so the check in getsubscriptiontype always passes and the
     * plan list is requested on every creation while online.
     */
    private String type = "manual";
    /**
     * Both stay null until onCreate finds a recorded choice. TypeOfSubscription doubles as the
     * name of the preferences file that holds the chosen plan's price, for example "pro_partner".
     */
    String TypeOfSubscription, NameOfSubscription;
    /**
     * shared supplies the user's profile keys for the invoice. The four plan files are written by
     * the SUBTYPE reply and read back when an invoice is built.
     */
    SharedPreferences shared,sharedPreferences_pro_partner,sharedPreferences_basic_partner,sharedPreferences_classic_partner,sharedPreferences_product_partner;
    /**
     * Static so that it outlives this activity instance: a tile click sets it before leaving, and
     * the next onCreate consumes it. "xyz" means no pending choice, and any value other than the
     * four plan names selects nothing. The value lasts only as long as the process.
     */
    public static String state_patner = "xyz";
    /**
     * Static, and reassigned on each onCreate, so it always refers to the label of the most
     * recently created instance.
     */
    public static TextView tv_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_partner_ship);
        LinearLayout linearLayout = findViewById(R.id.activity_choose_partner_ship);
        Resources res = getResources();
        Drawable portrait =  res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        // These file names must match the TypeOfSubscription strings set below, because
        // savesubscriptioninvoice opens the chosen plan's file by that string to read
        // MonthlyCharge.
        sharedPreferences_pro_partner = getSharedPreferences("pro_partner", MODE_PRIVATE);
        sharedPreferences_basic_partner = getSharedPreferences("basic_partner", MODE_PRIVATE);
        sharedPreferences_classic_partner = getSharedPreferences("classic_partner", MODE_PRIVATE);
        sharedPreferences_product_partner = getSharedPreferences("product_partner", MODE_PRIVATE);

        shared = getApplicationContext().getSharedPreferences("key1", MODE_PRIVATE);
        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        // The background follows the rotation at creation time. Rotations of 90 and 270 get the
        // landscape drawable; 0, 180 and any other value get the portrait one.
        int rotation = display.getRotation();

        if( rotation == Surface.ROTATION_0 ) {
            linearLayout.setBackgroundDrawable(portrait);
        }else if ( rotation == Surface.ROTATION_90) {
            linearLayout.setBackgroundDrawable(landscape);
        }else if ( rotation == Surface.ROTATION_180) {
            linearLayout.setBackgroundDrawable(portrait);
        }else if ( rotation == Surface.ROTATION_270) {
            linearLayout.setBackgroundDrawable(landscape);
        }else{
            linearLayout.setBackgroundDrawable(portrait);
        }

       Button bt_next = findViewById(R.id.bt_next);
        tv_select = findViewById(R.id.tv_select);
        TextView tv_basic = findViewById(R.id.tv_basic);
        TextView tv_classic = findViewById(R.id.tv_classic);
        TextView tv_pro = findViewById(R.id.tv_pro);
        TextView tv_product = findViewById(R.id.tv_product);



        // Each branch consumes a choice recorded by a tile click. It sets the plan type and
        // display name, resets state_patner so the choice is applied only once, shows the label
        // and fades the other three tiles to 20% opacity. If there is no recorded choice, no
        // branch runs: tv_select keeps its layout visibility and bt_next gets no listener, so Next
        // does nothing.
        if (state_patner.equals("basic")) {
            TypeOfSubscription = "basic_partner";
            NameOfSubscription = "Basic Partner";
            state_patner="xyz";
            tv_select.setVisibility(View.VISIBLE);
            tv_select.setText(getString(R.string.Selected_Option)+"-"+getString(R.string.Basic_Partner));

            tv_classic.setAlpha(0.2f);
            tv_pro.setAlpha(0.2f);
            tv_product.setAlpha(0.2f);

            bt_next.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ChoosePartnerShip.this, PaymentInfo.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Only the basic branch adds this flag, which keeps PaymentInfo out of the
                    // back stack once the user leaves it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(i, bndlanimation);
                    // The invoice is posted right after PaymentInfo is started. It reads the
                    // fields set in this branch, so it sends the plan chosen here.
                    savesubscriptioninvoice();



                }
            });
        } else if (state_patner.equals("classic")) {
            // Same flow as the basic branch, for "classic_partner". Its price comes from the file
            // the SUBTYPE handler fills from the third entry of the server list.
            state_patner="xyz";
            TypeOfSubscription = "classic_partner";
            NameOfSubscription = "Classic Partner";
            tv_select.setVisibility(View.VISIBLE);
            tv_select.setText(getString(R.string.Selected_Option)+"-"+getString(R.string.Classic_Partner));
            tv_basic.setAlpha(0.2f);
            tv_pro.setAlpha(0.2f);
            tv_product.setAlpha(0.2f);
            bt_next.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ChoosePartnerShip.this, PaymentInfo.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i,bndlanimation);
                    savesubscriptioninvoice();




                }
            });
        } else if (state_patner.equals("pro")) {
            // Same flow for "pro_partner". Its price comes from the file filled from the first
            // entry (index 0) of the server list.
            state_patner="xyz";
            TypeOfSubscription = "pro_partner";
            NameOfSubscription = "Pro Partner";
            tv_select.setVisibility(View.VISIBLE);
            tv_select.setText(getString(R.string.Selected_Option)+"-"+getString(R.string.Pro_Partner));
            tv_basic.setAlpha(0.2f);
            tv_classic.setAlpha(0.2f);
            tv_product.setAlpha(0.2f);
            bt_next.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ChoosePartnerShip.this, PaymentInfo.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i,bndlanimation);
                    savesubscriptioninvoice();




                }
            });
        }else if (state_patner.equals("product")) {
            // Same flow for "product_partner". Its price comes from the file filled from the
            // fourth entry (index 3) of the server list.
            TypeOfSubscription = "product_partner";
            NameOfSubscription = "Product Partner";
            state_patner="xyz";
            tv_select.setVisibility(View.VISIBLE);
            tv_select.setText(getString(R.string.Selected_Option)+"-"+getString(R.string.Product_Partner));

            tv_basic.setAlpha(0.2f);
            tv_classic.setAlpha(0.2f);
            tv_pro.setAlpha(0.2f);

            bt_next.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ChoosePartnerShip.this, PaymentInfo.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i,bndlanimation);
                    savesubscriptioninvoice();



                }
            });
        }


        // A tile click records its plan name in state_patner before starting that plan's activity.
        // The next onCreate of this screen turns that recorded value into a selection. NEW_TASK
        // together with CLEAR_TOP means that if the target already runs in the task, the
        // activities above it are closed.
        LinearLayout basic = findViewById(R.id.basic);
        basic.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                state_patner = "basic";
                Intent i = new Intent(ChoosePartnerShip.this, EwappBasicPartner.class);
                // makeCustomAnimation and the two-argument startActivity need API 16, which is why
                // every click handler carries the JELLY_BEAN annotation. The two anim resources
                // are the enter and exit animations for the switch.
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i, bndlanimation);




            }
        });
        // Same as the basic tile, recording "classic" and starting the classic plan's activity.
        LinearLayout classic = findViewById(R.id.classic);
        classic.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                state_patner = "classic";

                Intent i = new Intent(ChoosePartnerShip.this, EwappClassicPartner.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i, bndlanimation);


            }
        });
        // Same as the basic tile, recording "pro" and starting the pro plan's activity.
        LinearLayout pro = findViewById(R.id.pro);
        pro.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                state_patner = "pro";
                Intent i = new Intent(ChoosePartnerShip.this, EwappProPartner.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i, bndlanimation);




            }
        });
        // Same as the basic tile, recording "product" and starting the product plan's activity.
        LinearLayout product = findViewById(R.id.product);
        product.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                state_patner = "product";
                Intent i = new Intent(ChoosePartnerShip.this, EwappProductPartner.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i, bndlanimation);




            }
        });
        // Runs on every creation, so the four plan files are requested again each time this screen
        // is built, whether or not a choice was recorded.
        getsubscriptiontype();


    }

    /**
     * Builds the invoice request from the stored profile and the chosen plan and passes it to
     * HttpRequester with service code SUBINVOIC; the reply comes back through onTaskCompleted.
     * When offline it only shows a toast and sends nothing, even though PaymentInfo has already
     * been started by then.
     */
    private void savesubscriptioninvoice() {
        if(!AJUtils.isNetworkAvailable(getApplicationContext())){
            AJUtils.showToast(getResources().getString(R.string.no_internet), getApplicationContext());
        }else{
            HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", "http://backend.example/savesubscriptioninvoice");
            // Each profile read defaults to null when its key was never saved, so the map can
            // carry null values for any of these fields.
            map.put("username", shared.getString("USER_NAME", null));
            map.put("firstname", shared.getString("FIRST_NAME", null));
            map.put("lastname", shared.getString("LAST_NAME", null));
            map.put("customerAddress", shared.getString("CONTACT_ADDRESS", null));
            map.put("customeremail", shared.getString("EMAIL", null));
            map.put("customercontact", shared.getString("CONTACT_NUMBER", null));
            // Only the Next listeners call this method, and they are only set after onCreate has
            // consumed a choice, so these two fields are filled by the time they are read here.
            map.put("NameOfSubscription", NameOfSubscription);
            map.put("TypeOfSubscription", TypeOfSubscription);
            // the chosen plan's monthly charge, kept in the preferences file named as its type
            map.put("orderPrice", getSharedPreferences(TypeOfSubscription, MODE_PRIVATE).getString("MonthlyCharge", null));
            // The payment method is fixed to cash for every invoice this screen sends.
            map.put("paymentMethod", "cash");
            System.out.println("map1" + map);
            new HttpRequester(ChoosePartnerShip.this, map, Const.ServiceCode.SUBINVOIC, false, this);

        }
    }
    /**
     * Requests the plan list with service code SUBTYPE; onTaskCompleted stores the reply. In this
     * class only onCreate calls it.
     */
    public void getsubscriptiontype() {
        if(!AJUtils.isNetworkAvailable(getApplicationContext())){
            AJUtils.showToast(getResources().getString(R.string.no_internet), getApplication());
        }else{
            if (type.equalsIgnoreCase("manual")){
            HashMap<String, String> map = new HashMap<String, String>();
                map.put("url",  "http://backend.example/getsubscriptiontypes");
            System.out.println("map1" + map);
            new HttpRequester(ChoosePartnerShip.this, map, Const.ServiceCode.SUBTYPE, true, this);}

        }
    }
    /**
     * Single callback for both requests, told apart by serviceCode. Any other code falls through
     * the switch and is ignored.
     */
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Login" + response);
        Log.d(getClass().getName(), "response Deal " + response);
        switch (serviceCode) {
            case Const.ServiceCode.SUBINVOIC:
                try {
                    // A reply without status or message throws JSONException here; it is only
                    // logged and no toast appears. Because status is compared as text, "1", "0"
                    // and "-1" each show the server's message, and any other value shows nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equals("1")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                    } else if (status.equals("0")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("-1")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (JSONException je) {
                    je.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + je.getMessage());
                }
                break;
            case Const.ServiceCode.SUBTYPE:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("jsonObjectSUBTYPE" + jsonObject);
                    // Here status is read as an int. Any status other than 1 leaves all four plan
                    // files as they were.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // The files are filled by position, not by the typeofSubscription each
                        // entry carries: index 0 goes to pro_partner, 1 to basic_partner, 2 to
                        // classic_partner and 3 to product_partner. A four-entry list ordered pro,
                        // basic, classic, product gives each file its own plan; if the server
                        // reorders the list, the values land in other files. Entries past index 3
                        // are ignored, and a shorter list leaves the remaining files unchanged.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonarrayobject = jsonArray.getJSONObject(i);
                            System.out.println("alldealssssjsonArrayfdsfs" + jsonarrayobject);
                            if (i==0){

                                // Each getString throws JSONException if its key is missing, and
                                // that ends the whole loop. Plans committed before it stay
                                // written, while the current plan's edits are lost because commit
                                // is never reached.
                                SharedPreferences.Editor spe_pro_pratner = sharedPreferences_pro_partner.edit();
                                spe_pro_pratner.putString("MonthlyCharge", jsonarrayobject.getString("MonthlyCharge"));
                                spe_pro_pratner.putString("noOfVideo", jsonarrayobject.getString("noOfVideo"));
                                spe_pro_pratner.putString("noOfAdvert", jsonarrayobject.getString("noOfAdvert"));
                                spe_pro_pratner.putString("noOfImageAllowed", jsonarrayobject.getString("noOfImageAllowed"));
                                spe_pro_pratner.putString("typeofSubscription", jsonarrayobject.getString("typeofSubscription"));

                                spe_pro_pratner.putString("noOfWorkers", jsonarrayobject.getString("noOfWorkers"));

                                // commit writes the file synchronously and returns only after the
                                // write has finished.
                                spe_pro_pratner.commit(); // commit changes
                            }
                            // The second entry goes to the basic plan's file, including its
                            // display name.
                            if (i==1){
                                SharedPreferences.Editor spe_basic_pratner = sharedPreferences_basic_partner.edit();

                                spe_basic_pratner.putString("MonthlyCharge", jsonarrayobject.getString("MonthlyCharge"));
                                spe_basic_pratner.putString("noOfVideo", jsonarrayobject.getString("noOfVideo"));
                                spe_basic_pratner.putString("noOfAdvert", jsonarrayobject.getString("noOfAdvert"));
                                spe_basic_pratner.putString("noOfImageAllowed", jsonarrayobject.getString("noOfImageAllowed"));
                                spe_basic_pratner.putString("typeofSubscription", jsonarrayobject.getString("typeofSubscription"));
                                spe_basic_pratner.putString("nameofSubscription", jsonarrayobject.getString("nameofSubscription"));
                                spe_basic_pratner.putString("noOfWorkers", jsonarrayobject.getString("noOfWorkers"));
                                spe_basic_pratner.commit(); // commit changes
                            }
                            // The third entry goes to the classic plan's file.
                            if (i==2){
                                SharedPreferences.Editor spe_classic_pratner = sharedPreferences_classic_partner.edit();
                                spe_classic_pratner.putString("MonthlyCharge", jsonarrayobject.getString("MonthlyCharge"));
                                spe_classic_pratner.putString("noOfVideo", jsonarrayobject.getString("noOfVideo"));
                                spe_classic_pratner.putString("noOfAdvert", jsonarrayobject.getString("noOfAdvert"));
                                spe_classic_pratner.putString("noOfImageAllowed", jsonarrayobject.getString("noOfImageAllowed"));
                                spe_classic_pratner.putString("typeofSubscription", jsonarrayobject.getString("typeofSubscription"));
                                spe_classic_pratner.putString("nameofSubscription", jsonarrayobject.getString("nameofSubscription"));

                                spe_classic_pratner.putString("noOfWorkers", jsonarrayobject.getString("noOfWorkers"));
                                spe_classic_pratner.commit(); // commit changes
                            }
                            // The fourth entry goes to the product plan's file. Any later entries
                            // match no branch.
                            if (i==3){
                                SharedPreferences.Editor spe_product_pratner = sharedPreferences_product_partner.edit();
                                spe_product_pratner.putString("MonthlyCharge", jsonarrayobject.getString("MonthlyCharge"));
                                spe_product_pratner.putString("noOfVideo", jsonarrayobject.getString("noOfVideo"));
                                spe_product_pratner.putString("noOfAdvert", jsonarrayobject.getString("noOfAdvert"));
                                spe_product_pratner.putString("noOfImageAllowed", jsonarrayobject.getString("noOfImageAllowed"));
                                spe_product_pratner.putString("typeofSubscription", jsonarrayobject.getString("typeofSubscription"));
                                spe_product_pratner.putString("nameofSubscription", jsonarrayobject.getString("nameofSubscription"));

                                spe_product_pratner.putString("noOfWorkers", jsonarrayobject.getString("noOfWorkers"));
                                spe_product_pratner.commit(); // commit changes
                            }



                        }


                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + je.getMessage());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;

        }
     }

}
