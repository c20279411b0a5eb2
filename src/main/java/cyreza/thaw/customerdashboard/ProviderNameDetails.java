/*
 * Lists the services of one provider in a RecyclerView and, once a row is picked, moves on to
 * AddFamilyMember. The rows live in the static providersl. When the "ProviderName" extra is
 * "filter_method", providersl and the parallel profiles list are used as they already stand.
 * Otherwise providersl is cleared and refilled from an HTTP request keyed by the provider name,
 * whose reply comes back through onTaskCompleted. In the filter case, Continue first copies the
 * chosen row's provider into the "pd" preferences. Back empties providersl, and logout asks for
 * confirmation before opening the login screen.
 */
package cyreza.thaw.customerdashboard;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.Model.ProviderDetailString;
import cyreza.thaw.Provider.AddFamilyMember;
import cyreza.thaw.R;
import cyreza.thaw.model.Provider_Service_List;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNameDetails extends AppCompatActivity implements AsyncTaskCompleteListener {
    private List<ProviderDetailString> provider_data = new ArrayList<>();
    private RecyclerView recyclerView;
    private String ProviderName;
    ProgressDialog progressdialog;
    Context context;
    /**
     * Static, so it outlives this activity and is shared with whatever filled it beforehand; every
     * adapter built here wraps this same list, and it is emptied before a fresh request and on
     * back.
     */
    public static ArrayList<Provider_Service_List> providersl = new ArrayList<Provider_Service_List>();
    /** The provider of each filter result (MapsActivity), by its row in providersl. */
    public static ArrayList<JSONObject> profiles = new ArrayList<JSONObject>();
    /**
     * Replaced each time the list is rebound; Continue reads the selected row index from whichever
     * instance is current.
     */
    public static ProductNameDetailAdapter mAdapter;
    TextView noservice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_name_details);
        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage(getString(R.string.Please_Wait));
        LinearLayout linearLayout= findViewById(R.id.activity_provider_name_details);
//Pick the background by screen rotation
        Resources res= getResources();
        Drawable portrait=res.getDrawable(R.drawable.bg);
        Drawable landscape=res.getDrawable(R.drawable.landslogo);
        WindowManager window = (WindowManager)this.getSystemService(WINDOW_SERVICE);
        Display display =window.getDefaultDisplay();
        int orientation = display.getRotation();
        // getRotation only yields these four values: sideways turns (90, 270) get the landscape
        // drawable and upright ones (0, 180) get the portrait drawable.
        switch (orientation)
        {
            case Surface.ROTATION_0:
                linearLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                linearLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_180:
                linearLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_270:
                linearLayout.setBackgroundDrawable(landscape);
                break;
        }
        recyclerView = findViewById(R.id.recyler_provider_detail);
        // Bound before any data arrives, so the list shows at once and is empty until a request
        // finishes, unless providersl was filled beforehand.
        mAdapter = new ProductNameDetailAdapter(providersl );
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        noservice= findViewById(R.id.noservice);
        // With no extras or no "ProviderName", the NullPointerException is caught, so neither
        // branch runs, no request is made and the list shows whatever providersl already holds.
        try {
            ProviderName=getIntent().getExtras().getString("ProviderName");
            // "filter_method" is a marker rather than a provider name: the rows were put in
            // providersl before this screen opened, so they are only rebound here.
            if(ProviderName.equalsIgnoreCase("filter_method"))
            {
                mAdapter = new ProductNameDetailAdapter(providersl );
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
            }else{
                // onTaskCompleted appends, so without this clear a second visit would show the new
                // services after the old ones.
                if(!providersl.isEmpty())
                {
                    providersl.clear();
                }
                // Dismissed either in prepareProviderNameDetail when offline or in onTaskCompleted
                // when the reply arrives.
                progressdialog.show();
                prepareProviderNameDetail();
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        System.out.println("ProviderName11111111"+ProviderName);
        Button bt_continue= findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // A null rbChecked means no row has been selected yet, so the user is told to pick
                // one and nothing else happens.
                if (ProductNameDetailAdapter.rbChecked == null) {
                    Toast.makeText(ProviderNameDetails.this, getString(R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                } else if (ProductNameDetailAdapter.rbChecked != null) {
                    if (ProviderName.equalsIgnoreCase("filter_method")) {
                        // The chosen result's provider, for the screens that read the "pd" preferences.
                        JSONObject object = profiles.get(mAdapter.rbPosoition);
                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("pd", Context.MODE_PRIVATE).edit();
                            editor.putString("providername", object.getString("first_name") + " " + object.getString("last_name"));
                            editor.putString("pmobile", object.getString("contact_number"));
                            editor.putString("pemail",object.getString("userEmail"));
                            // Example: city "Austin", state "TX", country "USA", zipcode "78701"
                            // are stored as "Austin, TX, USA - 78701".
                            editor.putString("SAddress", object.getString("city") + ", " + object.getString("state") + ", " + object.getString("country") + " - " + object.getString("zipcode"));
                            editor.putString("SLocation", object.getString("home_address"));
                            editor.putString("latitude", object.getString("latitude"));
                            editor.putString("longitude", object.getString("longitude"));
                            editor.putString("Provideruserid",object.getString("username"));
                            // If any key above is absent, getString throws before this line, so
                            // none of the edits are saved and the next screen still starts with
                            // the earlier "pd" values.
                            editor.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Started in both cases; outside the filter case nothing is written to "pd"
                    // here.
                    Intent myIntent = new Intent(ProviderNameDetails.this, AddFamilyMember.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(myIntent, bndlanimation);
                }
            }
        });
        ImageView iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView imageView= findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
    }
    /**
     * Also called by the back icon. Clearing the shared list keeps a later visit from showing this
     * provider's services.
     */
    public void onBackPressed()
    {
        if(!providersl.isEmpty())
        {
            providersl.clear();
        }
        finish();
    }
    /**
     * Yes opens the login screen and finishes only this activity, with no other state cleared
     * here; No just closes the dialog.
     */
    private void callAlertDialoge()
    {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(ProviderNameDetails.this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(ProviderNameDetails.this,LoginActivity.class);
                startActivity(intent);
                finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Offline, the progress dialog is dismissed and a toast shown, with no request. Online, the
     * map carries the endpoint and the provider name to HttpRequester, and the reply returns to
     * onTaskCompleted under PROVIDERSERVICE_LIST.
     */
    private void prepareProviderNameDetail() {
        if(!AJUtils.isNetworkAvailable(this))
        {
            progressdialog.dismiss();
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        }
        else
        {
            HashMap<String,String> map=new HashMap<>();
            map.put("url", "http://provider-api.example/service_list_person");
            map.put("providerName",ProviderName);

            System.out.println("map1"+map);

            new HttpRequester(this, map, Const.ServiceCode.PROVIDERSERVICE_LIST,false,this);
        }

    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Providerlist" + response);
        Log.d(getClass().getName(), "response Providerlist" + response);
        switch (serviceCode) {
            case Const.ServiceCode.PROVIDERSERVICE_LIST:
                progressdialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1" + jsonObject);


                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // A row missing any of these keys throws JSONException, which is logged:
                        // rows added before it stay in providersl, but the adapter below is not
                        // rebuilt.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject1 = data.getJSONObject(i);
                            Provider_Service_List provider_s__list = new Provider_Service_List();
                            provider_s__list.setServicename(jsonObject1.getString("serviceName"));
                            provider_s__list.setCost(jsonObject1.getString("cost"));
                            provider_s__list.setCosta(jsonObject1.getString("costadults"));
                            provider_s__list.setCosts(jsonObject1.getString("costsenior"));

                            provider_s__list.setTime(jsonObject1.getString("time"));
                            provider_s__list.setImage(jsonObject1.getString("image"));
                            provider_s__list.setRating(jsonObject1.getString("rating"));
                            providersl.add(provider_s__list);
                        }
                        // A new adapter over the same list, set on the view, is what makes the
                        // appended rows appear.
                        mAdapter = new ProductNameDetailAdapter(providersl);
                        recyclerView.setAdapter(mAdapter);
                    }else if(jsonObject.getString("status").equals("0"))
                    {
                        noservice.setVisibility(View.VISIBLE);
                    }
                    else {
                        Toast.makeText(this,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;

        }
    }
}
