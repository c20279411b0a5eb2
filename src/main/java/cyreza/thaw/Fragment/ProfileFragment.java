/*
 * Shows the signed-in user's profile from the "key1" preferences and lets the user edit and save
 * it. onViewCreated binds the fields, fills them through setData and registers regex rules. The
 * edit button unlocks the fields, and the save button runs submitForm, which validates the fields
 * and then sends their values through profileUpdate. The server's answer arrives in
 * onTaskCompleted, which on success writes the same values back under the keys setData reads, so
 * the next visit shows them. The sharedPreferences field is set in setData and again in
 * profileUpdate before the request, and the success path uses it.
 */
package cyreza.thaw.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.parse.ParseContent;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the save button's click listener and as the callback HttpRequester reports to.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener,AsyncTaskCompleteListener {
    Button bt_save;
    Button bt_edit;
    /**
     * Read from preferences just before each update and sent as the request's username.
     */
    private String un;
    /**
     * Hold what setData last loaded; the save path reads the fields' current text instead of
     * these.
     */
    String fname,lname,email,number,add,city,state,country,zipcode;
    EditText edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9,edit10;
    private SharedPreferences sharedPreferences;
    /**
     * The only value ever assigned here is "manual", so profileUpdate sends whenever the network
     * check passes.
     */
    private String type = "manual";
    String ProfileImage;
    private CircularImageView circularImageView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Writes into the dashboard's static title view, so that view must already exist when this
        // fragment is created.
        CustomerDashboard.title.setText(R.string.My_Profile);
        View v= inflater.inflate(R.layout.fragment_profile, container, false);
        return v;



    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        // Created first so the rules added at the end of this method attach to it.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        edit1=view.findViewById(R.id.edit1);
        edit2=view.findViewById(R.id.edit2);
        edit3=view.findViewById(R.id.edit3);
        edit4=view.findViewById(R.id.edit4);
        edit5=view.findViewById(R.id.edit5);
        edit6=view.findViewById(R.id.edit6);
        edit7=view.findViewById(R.id.edit7);
        edit8=view.findViewById(R.id.edit8);
        edit9=view.findViewById(R.id.edit9);
        edit10=view.findViewById(R.id.edit10);
        bt_save=view.findViewById(R.id.bt_save);
        bt_edit=view.findViewById(R.id.bt_edit);
        circularImageView=view.findViewById(R.id.circularImageView);

        // Called only after every view is bound, because it writes into the fields and the image
        // view.
        setData();
        bt_edit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Unlocks all ten fields, which stay editable until submitForm passes validation;
                // the background swap marks save as the active button.
                edit1.setEnabled(true);
                edit2.setEnabled(true);
                edit3.setEnabled(true);
                edit4.setEnabled(true);
                edit5.setEnabled(true);
                edit6.setEnabled(true);
                edit7.setEnabled(true);
                edit8.setEnabled(true);
                edit9.setEnabled(true);
                edit10.setEnabled(true);
                bt_edit.setBackgroundColor(Color.GRAY);
                bt_save.setBackground(getResources().getDrawable(R.drawable.customerbutton));

            }
        });
        // Only the save button is routed through onClick; edit keeps its own anonymous listener.
        bt_save.setOnClickListener(this);
        // Names: letters and whitespace, optionally one dot
        awesomeValidation.addValidation(getActivity(), R.id.edit1, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.firstnameerror);

        // Same rule as the first name. Only edit1, edit2 and edit5 get rules, so the other fields
        // pass with any text, even empty. For the phone rule, "+9715012345" has 10 digits after
        // the plus and passes, while "+97150" fails.
        awesomeValidation.addValidation(getActivity(), R.id.edit2, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.lastnameerror);

        // Phone: '+', 3-digit prefix, then 7 to 9 digits
        awesomeValidation.addValidation(getActivity(), R.id.edit5,"^[\\+]\\d{3}\\d{7,9}$", R.string.numbererror);
    }

    private AwesomeValidation awesomeValidation;

    /**
     * Runs every registered rule. On failure the library shows errors on the bad fields, the
     * fields stay enabled and the button colours swap back so edit looks active.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void submitForm() {

        if (!awesomeValidation.validate()) {
            bt_save.setBackgroundColor(Color.GRAY);
            bt_edit.setBackground(getResources().getDrawable(R.drawable.customerbutton));




        } else {
            // The request is sent before the fields are locked, and they lock at once without
            // waiting for the reply; their text stays in place so onTaskCompleted can store it.
            profileUpdate();
            edit1.setEnabled(false);
            edit2.setEnabled(false);
            edit3.setEnabled(false);
            edit4.setEnabled(false);
            edit5.setEnabled(false);
            edit6.setEnabled(false);
            edit7.setEnabled(false);
            edit8.setEnabled(false);
            edit9.setEnabled(false);
            edit10.setEnabled(false);

            bt_edit.setBackground(getResources().getDrawable(R.drawable.customerbutton));
            bt_save.setBackgroundColor(Color.GRAY);
        }


    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        // Only the save button reaches this method.
        if(v==bt_save){
            submitForm();


        }


    }

    /**
     * Without a network only a toast is shown and nothing is sent, yet submitForm still locks the
     * fields.
     */
    private void profileUpdate() {

        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());

        } else if (type.equalsIgnoreCase("manual")) {
            // Also sets the field that onTaskCompleted uses on success.
            sharedPreferences = getActivity().getSharedPreferences("key1", Context.MODE_PRIVATE);
            un = sharedPreferences.getString("USER_NAME", null);
            System.out.println("uuuuuuu" + un);
            HashMap<String, String> map = new HashMap<>();
            map.put("url", "https://api.example/updateProfile");
            // If no USER_NAME is stored, null is sent as the username.
            map.put("username", un);
            map.put("first_name", edit1.getText().toString());
            map.put("last_name", edit2.getText().toString());
            map.put("userEmail", edit3.getText().toString());
            map.put("contact_number", edit5.getText().toString());
            map.put("city", edit6.getText().toString());
            map.put("state", edit7.getText().toString());
            map.put("zipcode", edit8.getText().toString());
            map.put("country", edit9.getText().toString());
            map.put("home_address", edit10.getText().toString());
            System.out.println("map1" + map);
            // service code 6: profile update
            new HttpRequester(getActivity(), map, Const.ServiceCode.UPDATEPROFILE, this);
        }

    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        new ParseContent(getActivity());
        System.out.println("Register responsewwwww<-------" + response);
        switch (serviceCode) {


            // Only the update code is handled; any other code has no effect beyond the log line
            // above.
            case Const.ServiceCode.UPDATEPROFILE:
                AJUtils.removeCustomProgressRequestDialog();
                System.out.println("Register response<-------" + response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1" + jsonObject);
                    // getString turns a numeric status into text, so 1 and "1" both match; any
                    // other value, including "0", takes the failure branch.
                    if (jsonObject.getString("status").equals("1")) {

                        Toast.makeText(getContext(), "Your Profile updated successfully", Toast.LENGTH_SHORT).show();
                        // Stores the fields' current text, not the text that was sent. The two
                        // differ only if the user pressed edit and changed a field before the
                        // reply arrived. The keys match those setData reads.
                        sharedPreferences.edit().putString("FIRST_NAME", edit1.getText().toString()).putString("LAST_NAME", edit2.getText().toString())
                                .putString("EMAIL", edit3.getText().toString()).putString("CONTACT_NUMBER", edit5.getText().toString())
                                .putString("CITY", edit6.getText().toString()).putString("STATE", edit7.getText().toString())
                                .putString("ZIPCODE", edit8.getText().toString()).putString("COUNTRY", edit9.getText().toString())
                                .putString("CONTACT_ADDRESS", edit10.getText().toString()).apply();


                    } else {
                        System.out.println("else1");
                        // One failure shows two messages in a row.
                        Toast.makeText(getActivity(), getString(R.string.update_profile), Toast.LENGTH_SHORT).show();
                        AJUtils.showToast(getResources().getString(R.string.registration_failed), getActivity());

                    }
                } catch (JSONException e) {
                    // An unparseable body or a missing status ends up here; it is only logged and
                    // the user sees no message.
                    e.printStackTrace();
                    Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
                }

                break;

        }
    }

    /**
     * A missing key yields null, which leaves its field empty. edit4 is neither filled here nor
     * sent by profileUpdate.
     */
    public void setData() {

        sharedPreferences = getActivity().getSharedPreferences("key1", Context.MODE_PRIVATE);
        fname = sharedPreferences.getString("FIRST_NAME", null);
        System.out.println("ffffffffffff"+fname);
        lname = sharedPreferences.getString("LAST_NAME", null);
        email = sharedPreferences.getString("EMAIL", null);
        number = sharedPreferences.getString("CONTACT_NUMBER", null);
        add = sharedPreferences.getString("CONTACT_ADDRESS", null);
        city = sharedPreferences.getString("CITY", null);
        country = sharedPreferences.getString("COUNTRY", null);
        state= sharedPreferences.getString("STATE", null);
        zipcode= sharedPreferences.getString("ZIPCODE", null);
        ProfileImage= sharedPreferences.getString("ProfileImage", null);
        edit1.setText(fname);
        edit2.setText(lname);
        edit3.setText(email);
        edit5.setText(number);
        edit6.setText(city);
        edit7.setText(state);
        edit8.setText(zipcode);
        edit9.setText(country);
        edit10.setText(add);
        try {

            // Loads the stored image address into the round view, with no_image shown while
            // loading and when loading fails. An IllegalArgumentException thrown by Glide is only
            // printed.
            Glide.with(this)
                    .load(ProfileImage)
                    .centerCrop()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(circularImageView);
        }catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }



    }
}
