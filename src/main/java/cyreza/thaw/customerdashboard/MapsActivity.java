/*
 * Lets a customer find providers either through a filter dialog or on a map. onCreate opens a
 * non-cancelable filter dialog first, and its cancel button requests the map. onMapReady then
 * places one marker per entry in the shared HomeFragment.providers list. Tapping a marker copies
 * that provider's details into the "pd" preferences and opens ProviderNameDetails. The filter
 * button instead sends rating, price range and zip code through HttpRequester with service code
 * 21, and onTaskCompleted fills the static lists of ProviderNameDetails before opening it in
 * filter mode; both paths finish this activity after starting the next one.
 */
package cyreza.thaw.customerdashboard;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.Fragment.HomeFragment;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.model.Provider_Service_List;
import cyreza.thaw.model.Provider_list;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import custom.AvenirRomanTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback ,AsyncTaskCompleteListener{

    /**
     * Set only in onMapReady, so it stays null while the filter dialog is the only thing on
     * screen.
     */
    private GoogleMap mMap;
    final Context c=this;
    /**
     * Value derived from the plain SeekBar in the filter dialog; showdi starts it at start_pos and
     * onProgressChanged maps progress onto the start..end span.
     */
    float discrete=0.0f;
    float start = 1.0f;
    float end = 100.0f;
    float start_pos=0.0f;
    int start_position=0;
    SharedPreferences sharedPreferences;
    /**
     * Static, so the username picked by one marker click carries over into later clicks and into
     * later instances of this activity.
     */
    private static String providername;
    /**
     * Rating text for the filter request, replaced by the rating bar value each time the filter
     * button is pressed.
     */
    String rating="0";

    /**
     * Appended to on each onMapReady call in the same order as HomeFragment.providers, and never
     * cleared.
     */
    private ArrayList<LatLng> latlngs = new ArrayList<LatLng>();
    /**
     * A single options object is reused for every marker, and only its position changes between
     * addMarker calls.
     */
    private MarkerOptions markerOptions = new MarkerOptions();

    /**
     * Price bounds for the filter request; only the range seekbar listener in showdi assigns them,
     * so before it runs they are null.
     */
    String minfprise,maxfprise;
    /**
     * Kept as a field so the cancel handler can hide it and onTaskCompleted can dismiss it after a
     * successful filter.
     */
    AlertDialog alertDialogAndroid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The dialog is built before the preferences are opened, which works because
        // sharedPreferences is only read later, inside marker clicks.
        showdi();

        // The same "pd" file that the marker click writes provider details into.
        sharedPreferences=getSharedPreferences("pd", Context.MODE_PRIVATE);


    }
    @Override
    public void onBackPressed() {
        // The back arrow wired in onMapReady routes here too.
        finish();
    }
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        // A latitude or longitude that is not a number makes parseDouble throw, which stops this
        // loop.
        for(int i=0;i<HomeFragment.providers.size();i++)
        {

            Provider_list productList=HomeFragment.providers.get(i);
            String lat=productList.getLatitude();
            String longi=productList.getLongitude();
            System.out.println("latlon" +lat);
            double dlat = Double.parseDouble(lat);
            double dlong = Double.parseDouble(longi);


            System.out.println("dlatlatlon"+ dlat);
            latlngs.add(new LatLng(dlat, dlong));
            LatLng sydney = new LatLng(  dlat, dlong);
            float zoomLevel = 4.0f;
            // The camera moves on every pass, so it ends centred on the last provider at zoom 4.
            // With an empty list it never moves.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, zoomLevel));

        }

        // Markers are added only after every coordinate has parsed, so one bad entry leaves the
        // map with no markers at all.
        for(LatLng point:latlngs){
            markerOptions.position(point);
            markerOptions.title("someTitle");
            markerOptions.snippet("someDesc");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_marker_icon));
            googleMap.addMarker(markerOptions);
        }


        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onMarkerClick(Marker marker) {
                System.out.println("dlatlatlonmarker"+ marker.getPosition().latitude);
                // A provider is matched by latitude and longitude, by exact double equality. When
                // several providers share a place, the last match in the list wins for both the
                // preferences and providername.
                for(int i=0;i<HomeFragment.providers.size();i++)
                {
                    // An editor is created on every pass, but it is only committed when the
                    // position matches.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Provider_list productList=HomeFragment.providers.get(i);
                    String lat=productList.getLatitude();
                    double dlat = Double.parseDouble(lat);
                    if(marker.getPosition().latitude==dlat && marker.getPosition().longitude==Double.parseDouble(productList.getLongitude()))
                    {
                        providername=productList.getUsername();
                        System.out.println("dlatlatlonmarkerprovidername"+ providername);

                        // The stored name is the first and last name, while the Intent gets the
                        // username; Provideruserid repeats that username in preferences.
                        editor.putString("providername",  productList.getFirst_name()+" "+productList.getLast_name());
                        editor.putString("pmobile", productList.getContact_number());
                        editor.putString("pemail",productList.getUserEmail());
                        editor.putString("SAddress", productList.getCity() + ", " + productList.getState() + ", " + productList.getCountry() + " - " + productList.getZipcode());
                        editor.putString("SLocation", productList.getHome_address());
                        editor.putString("latitude", productList.getLatitude());
                        editor.putString("longitude", productList.getLongitude());
                        editor.putString("Provideruserid",productList.getUsername());
                        // commit writes synchronously, so the values are saved before
                        // ProviderNameDetails starts.
                        editor.commit();

                    }
                }
                // If no provider matched, providername still holds the value from an earlier
                // click, or null on the first one, and that value is passed on.
                Intent myIntent = new Intent(MapsActivity.this,ProviderNameDetails.class);
                myIntent.putExtra("ProviderName", providername);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                startActivity(myIntent, bndlanimation);
                finish();
                // Returning true consumes the click, so the map skips its default marker
                // behaviour.
                return true;
            }
        });
        // The back and logout views are wired here, so they respond only after the map has loaded.
        ImageView  iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView iv_logout= findViewById(R.id.logout);
        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
        AvenirRomanTextView avenirRomanTextView3= findViewById(R.id.avenirRomanTextView3);
        avenirRomanTextView3.setText(getString(R.string.title_activity_maps));
    }


    /**
     * Asks for confirmation before logging out. Yes opens LoginActivity and finishes this screen,
     * and No only closes the dialog; nothing stored is cleared here.
     */
    private void callAlertDialoge(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                startActivity(new Intent(MapsActivity.this,LoginActivity.class));
                finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user,Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds and shows the filter dialog. Because setCancelable is false, it closes only through
     * the cancel button, which loads the map, or through a successful filter response.
     */
    public void showdi()
    {
        start = 1.0f;
        end = 100.0f;
        start_pos = 1.0f;
        View mView = LayoutInflater.from(c).inflate(R.layout.user_input_dialog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setCancelable(false);
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);

        Button button_filter= mView.findViewById(R.id.filter);
        ImageButton imageButton_cancel= mView.findViewById(R.id.cancelbu);
        final RatingBar ratingbar= mView.findViewById(R.id.ratingBar);
        imageButton_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(MapsActivity.this);

                // hide leaves the dialog object in place rather than dismissing it.
                alertDialogAndroid.hide();
            }
        });
        button_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is captured at press time as text, such as 3.5 from getRating.
                rating=String.valueOf(ratingbar.getRating());
                filter(userInputDialogEditText.getText().toString());
            }
        });
        // With start_pos equal to start this is ((1 - 1) / (100 - 1)) * 100 = 0, so the seekbar
        // begins at progress 0 and discrete at 1.
        start_position = (int) (((start_pos - start) / (end - start)) * 100);
        discrete=start_pos;
        // creating the SeekBar listener using the interface
        SeekBar seek = mView.findViewById(R.id.seekBar);
        seek.setProgress(start_position);

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                float temp = progress;
                float dis = end - start;
                // Progress is divided by 10 in float arithmetic before scaling by the 99-wide
                // span: progress 5 gives 1 + 0.5 * 99 = 50.5.
                discrete =start+ temp / 10 * dis;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        final CrystalSeekbar rangeSeekbar = mView.findViewById(R.id.rangeSeekbar);

        // get min and max text view
        final TextView tvMin = mView.findViewById(R.id.textMin6);
        final TextView tvMax = mView.findViewById(R.id.textMax6);


        // A single-thumb bar from 1 to 1999 with a step setting of 100.
        rangeSeekbar .setCornerRadius(10)
                .setBarColor(Color.parseColor("#93F9B5"))
                .setBarHighlightColor(Color.parseColor("#16E059"))
                .setMinValue(1f)

                .setMaxValue(1999f)
                .setSteps(100f)

                .setDataType(2)
                .apply();
        rangeSeekbar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {

                // Only the upper bound follows the thumb. The label always reads Min 1, the sent
                // minimum is fixed at the text 0.1, and the thumb value becomes maxprice.
                tvMin.setText("Min "+String.valueOf(1));
                minfprise=String.valueOf(0.1);
                tvMax.setText("Max "+minValue);
                maxfprise=String.valueOf(minValue);
            }
        });
        alertDialogAndroid.show();

    }

    /**
     * Without a network connection only a toast is shown and no request is made. Otherwise the
     * request goes out with code 21 and its answer arrives in onTaskCompleted; the zip code is
     * sent as typed, even when empty.
     */
    void filter(String zipcode)
    {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            HashMap<String, String> mapm = new HashMap<>();
            mapm.put("url", "http://provider-service.example/filterProviderList");
            mapm.put("rating", rating);
            mapm.put("maxprice",maxfprise);
            mapm.put("minprice",minfprise);
            mapm.put("zipcode",zipcode);
            System.out.println("map" + mapm);
            new HttpRequester(this, mapm, 21, false, this);
        }
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        System.out.println("response Filter List"+response);
        Log.d(getClass().getName(),"response Filter List"+response);
        Provider_Service_List provider_s__list;

        JSONObject jsonObject = null;
        // Only service code 21 is handled, so responses for any other code are logged and then
        // ignored.
        switch (serviceCode) {
            case 21:
                try {
                    jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1"+jsonObject);

                    String reg = jsonObject.getString("status");
                    System.out.println("UserStatus" + reg);
                    // getString turns a numeric status into text, so a status of 1 passes whether
                    // it was sent as a number or as a string.
                    if (reg.equalsIgnoreCase("1"))
                    {
                        // The static lists in ProviderNameDetails are emptied before refilling, so
                        // earlier results never mix with these.
                        if(!ProviderNameDetails.providersl.isEmpty()){
                            ProviderNameDetails.providersl.clear();}
                        ProviderNameDetails.profiles.clear();
                        JSONArray jarray = jsonObject.getJSONArray("data");



                        // Each data element yields one Provider_Service_List plus its nested
                        // profiledata object, added at the same index of providersl and profiles
                        // so the two lists stay parallel. A missing key throws JSONException
                        // mid-loop, leaving both lists partly filled and no navigation.
                        for(int i=0;i<jarray.length();i++){
                            JSONObject object1 = jarray.getJSONObject(i);
                            JSONObject  object = object1.getJSONObject("profiledata");



                            provider_s__list =new Provider_Service_List();
                            provider_s__list.setServicename(object1.getString("serviceName"));
                            provider_s__list.setCost(object1.getString("cost"));
                            provider_s__list.setCosta(object1.getString("costadults"));
                            provider_s__list.setCosts(object1.getString("costsenior"));

                            provider_s__list.setTime(object1.getString("time"));
                            provider_s__list.setImage(object1.getString("image"));
                            provider_s__list.setRating(object1.getString("rating"));
                            ProviderNameDetails.providersl.add(provider_s__list);
                            ProviderNameDetails.profiles.add(object);




                        }


                        // The adapter is stored in a static field of ProviderNameDetails and built
                        // over the list just filled.
                        ProviderNameDetails.mAdapter = new ProductNameDetailAdapter(ProviderNameDetails.providersl);
                        System.out.println("providerslist"+ ProviderNameDetails.providersl);

                        // Dismissed before navigating, so the dialog window is closed while this
                        // activity finishes.
                        alertDialogAndroid.dismiss();

                        Intent myIntent = new Intent(this, ProviderNameDetails.class);
                        // Passes the fixed text filter_method where a marker click passes a
                        // provider username.
                        myIntent.putExtra("ProviderName", "filter_method");
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                        startActivity(myIntent, bndlanimation);
                        finish();


                    } else {
                        // A status other than 1 leaves the dialog open, so the user can change the
                        // filter and try again.
                        Toast.makeText(getApplicationContext(), "Data Not Available",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                } catch (
                        NullPointerException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;



        }
    }
}
