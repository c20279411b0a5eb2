/*
 * Collects a user's address and identity documents, then sends one registration request and leads
 * on to login. On creation, it fills the address fields from the device's geocoded location and
 * then overwrites them with values saved in the "key" SharedPreferences. Six browse buttons each
 * pick a slot index and open a camera or gallery picker. onActivityResult shows the returned image
 * in that slot's view and stores it as Base64 in the matching encodedImage field. Continue
 * validates the form for status "P" or "B", then submitForm uses selectbtn to pick savedRegister
 * or newRegister; each builds a HashMap request that HttpRequester2 answers through
 * onTaskCompleted.
 */
package cyreza.thaw.CommonActivity;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cyreza.thaw.Adapter.CategoriesDetailAdapter;
import cyreza.thaw.Ccp.CountryCodePicker;
import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.location.GPSTracker;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester2;
import cyreza.thaw.parse.ParseContent;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import custom.AvenirRomanButton;
import custom.AvenirRomanTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item selection is ignored, clicks drive both the address mode and image picking, and the
 * registration response arrives through onTaskCompleted.
 */
public class ConfirmAddress extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AsyncTaskCompleteListener {

    public static final int REQCODE = 100;
    /**
     * Activity context used to inflate and build the result popup in showdi, where a bare "this"
     * would refer to an inner listener.
     */
    final Context c = this;
    String profile_img, dl_img, passport_img;
    Bitmap bitmap;
    ImageView profileimg, dlimage, dlimageb, dlpassport, dlpassportb, dlpassportn;
    JSONArray jsArray;
    Geocoder geocoder;
    List<Address> addresses;
    private AwesomeValidation awesomeValidation;
    private EditText business_licence;
    private Button button;
    SharedPreferences sharedPreferences;
    private EditText zipcode;
    private EditText passport;
    private EditText contact;
    private EditText country;
    private EditText state;
    private EditText city;
    private EditText licence;
    /**
     * The literal "null" marks a slot with no image yet; isValidForm checks slots 1 and 6 against
     * it, and both register methods send the unfilled ones to the server as that text.
     */
    String encodedImage1 = "null", encodedImage2 = "null", encodedImage3 = "null", encodedImage4 = "null", encodedImage5 = "null", encodedImage6 = "null";
    Button bt_continue;
    LinearLayout addprofileimg;
    ProgressBar progressBar;
    /**
     * Set to "yes" when the saved-address path is taken and "no" for the new-address path; it is
     * not read anywhere in this class.
     */
    String check;
    GPSTracker gps;
    /**
     * Camera intents are started with this value (20), equal to CAMERA_REQUEST, so their results
     * enter the camera branch of onActivityResult. Gallery picks use request code 2 instead.
     */
    private final int requestCode = 20;
    private static final int CAMERA_REQUEST = 20;
    Button newadd, save;
    /**
     * Raw geocoder results from getAddress, kept statically even after the on-screen fields are
     * overwritten from saved preferences; zipcode1 is only logged, never written to the zipcode
     * field.
     */
    public static String address1;
    public static String city1;
    public static String state1;
    public static String country1;
    public static String zipcode1;
    /**
     * Both coordinates stay 0.0 until GPSTracker supplies a location, and both register methods
     * send whatever value they hold at submit time.
     */
    private double longitude;
    private double latitude;
    /**
     * Only ever "manual" in this class, so the request-building branch in both register methods
     * always runs.
     */
    private String type = "manual";
    private int id;
    /**
     * Slot index "0" to "5" set by the browse button last pressed; onActivityResult uses it to
     * choose the ImageView and encodedImage field, e.g. "3" means dlpassport and encodedImage4.
     */
    String browse, ltype;
    /**
     * Starts as "saveadd", so submitForm sends the stored address unless the new-address button
     * has been tapped.
     */
    String selectbtn = "saveadd";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_address);
        // The array is built from CategoriesDetailAdapter.selectedStrings, the same collection
        // both register methods iterate to fill the category_list entries.
        jsArray = new JSONArray(CategoriesDetailAdapter.selectedStrings);
        RelativeLayout relativeLayout = findViewById(R.id.activity_confirm_address);
        final Resources res = getResources();
        final Drawable portrait = res.getDrawable(R.drawable.bg);
        final Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager wm =(WindowManager)getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation =display.getRotation();
        // ROTATION_0 and ROTATION_180 are the portrait orientations, ROTATION_90 and ROTATION_270
        // landscape; any other value falls back to the portrait background.
        switch(rotation)
        {
            case Surface.ROTATION_0:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_180:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_270:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            default:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
        }
        // The validator gets no rules added in this class; submitForm still requires validate() to
        // pass before it sends anything.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        passport = findViewById(R.id.edit_passport);
        contact = findViewById(R.id.edit_address);
        zipcode = findViewById(R.id.Zipcode);
        licence = findViewById(R.id.edit_licence);
        country = findViewById(R.id.country);
        state = findViewById(R.id.edit_state);
        city = findViewById(R.id.edit_city);
        addprofileimg = findViewById(R.id.add_profile_img);
        profileimg = findViewById(R.id.iv_profile);
        dlimage = findViewById(R.id.iv_dl);
        dlimageb = findViewById(R.id.iv_dlb);
        dlpassport = findViewById(R.id.iv_passport);
        dlpassportb = findViewById(R.id.iv_passportb);
        dlpassportn = findViewById(R.id.iv_passportn);

        contact = findViewById(R.id.edit_address);
        country = findViewById(R.id.country);
        state = findViewById(R.id.edit_state);
        city = findViewById(R.id.edit_city);
        business_licence = findViewById(R.id.edit_business_licence);

        // getAddress writes the geocoded address into the fields first, and the saved preferences
        // below then replace it. With no saved value, getString returns null, and setText(null)
        // leaves the field empty.
        getAddress();
        // The same "key" preferences file is read again by savedRegister and newRegister for name,
        // email, phone, device token and user type.
        sharedPreferences = getSharedPreferences("key", MODE_PRIVATE);
        zipcode.setText(sharedPreferences.getString("ZIPCODE", null));
        passport.setText(sharedPreferences.getString("PASSPORT", null));
        contact.setText(sharedPreferences.getString("CONTACT_ADDRESS", null));
        city.setText(sharedPreferences.getString("CITY", null));
        state.setText(sharedPreferences.getString("STATE", null));
        country.setText(sharedPreferences.getString("COUNTRY", null));
        bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar1);

        LinearLayout lln = findViewById(R.id.lln);
        LinearLayout linearLayout1 = findViewById(R.id.llbusiness);

        LinearLayout psddlay = findViewById(R.id.psddlay);

        // Runs only when IdentityType.status refers to the "P" or "B" literal. In that case the
        // business, lln and passport sections are shown; otherwise they keep their layout
        // visibility.
        if (IdentityType.status == "P" || IdentityType.status == "B") {
            linearLayout1.setVisibility(View.VISIBLE);
            lln.setVisibility(View.VISIBLE);
            psddlay.setVisibility(View.VISIBLE);
            if (!business_licence.getText().toString().isEmpty()) {
                business_licence.setError(getString(R.string.Enter_Business_Number));
            }
        }
        // Browse buttons bt_apply to bt_apply5 map to slots "0" to "5" in onClick, i.e. profile,
        // licence front, licence back, passport front, passport back and business-licence image.
        final Button browse1 = findViewById(R.id.bt_apply);
        final Button browse2 = findViewById(R.id.bt_apply1);
        final Button browse3 = findViewById(R.id.bt_apply2);
        final Button browse4 = findViewById(R.id.bt_apply3);
        final Button browse5 = findViewById(R.id.bt_apply4);
        final Button browse6 = findViewById(R.id.bt_apply5);
        browse1.setOnClickListener(this);
        browse2.setOnClickListener(this);
        browse3.setOnClickListener(this);
        browse4.setOnClickListener(this);
        browse5.setOnClickListener(this);
        browse6.setOnClickListener(this);
        save = findViewById(R.id.save);
        newadd = findViewById(R.id.newadd);
        save.setOnClickListener(this);
        newadd.setOnClickListener(this);
        LinearLayout upload = findViewById(R.id.upload);
        // The upload section follows the same status rule as the identity sections above, so only
        // "P" or "B" users see the image buttons.
        if (IdentityType.status == "P" || IdentityType.status == "B") {
            upload.setVisibility(View.VISIBLE);
        }

    }

    /** The location grant that GPSTracker asked for: once it is given, the location is read again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. The coordinates are refreshed, but the address
        // fields are not geocoded again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gps = new GPSTracker(this);
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }
    }

    /**
     * Required by OnItemSelectedListener; selections are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // The switch handles the mode and browse buttons. The continue button is not a case here,
        // so it falls through to the identity check after the switch.
        switch (v.getId())
        {
            // Saved-address mode disables the address fields, because savedRegister sends the
            // address, city, state, country and zipcode from preferences rather than from these
            // fields.
            case R.id.save:
                selectbtn = "saveadd";
                System.out.println(" button" + selectbtn);
                newadd.setBackgroundColor(Color.TRANSPARENT);
                newadd.setTextColor(Color.BLACK);
                save.setBackground(getDrawable(R.drawable.buttonborder));
                save.setTextColor(Color.WHITE);
                zipcode.setEnabled(false);
                contact.setEnabled(false);
                country.setEnabled(false);
                city.setEnabled(false);
                state.setEnabled(false);
                break;
            // New-address mode re-enables the fields, since newRegister reads the address, city,
            // state, country and zipcode straight from them.
            case R.id.newadd:
                selectbtn = "newadd";
                System.out.println(" button" + selectbtn);
                save.setBackgroundColor(Color.TRANSPARENT);
                save.setTextColor(Color.BLACK);
                newadd.setBackground(getDrawable(R.drawable.button_pressed));
                newadd.setTextColor(Color.WHITE);
                zipcode.setEnabled(true);
                contact.setEnabled(true);
                city.setEnabled(true);
                country.setEnabled(true);
                state.setEnabled(true);
                break;

            // Each browse button records its slot before the picker opens, so the later
            // onActivityResult knows which view and encodedImage field to fill.
            case R.id.bt_apply:
                browse = "0";
                selectImage();
                break;
            case R.id.bt_apply1:
                browse = "1";
                selectImage();

                break;
            case R.id.bt_apply2:
                browse = "2";
                selectImage();
                break;
            case R.id.bt_apply3:
                browse = "3";
                selectImage();
                break;
            case R.id.bt_apply4:
                browse = "4";
                selectImage();
                break;
            case R.id.bt_apply5:
                browse = "5";
                selectImage();
                break;
        }
        // For "P" or "B" status the full form must pass isValidForm before the progress bar
        // appears. Every other status submits without those checks.
        if (v == bt_continue) {
            System.out.println(" button" + selectbtn);
            if (IdentityType.status == "P" || IdentityType.status == "B") {
                if (isValidForm()) {
                    progressBar.setVisibility(View.VISIBLE);
                    submitForm();
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                submitForm();
            }
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing only that message. Passport
     * or licence is satisfied by either one. Image slots 1 (profile) and 6 (business licence) must
     * no longer hold "null", while slots 2 to 5 are optional.
     */
    private boolean isValidForm() {
        boolean isValid = false;
        if (business_licence.getText().toString().isEmpty()) {
            business_licence.setError(getString(R.string.Enter_Business_Number));
            Toast.makeText(this, getString(R.string.Enter_Business_Number), Toast.LENGTH_SHORT).show();
        } else if (passport.getText().toString().isEmpty() && licence.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.Enter_Passport_Driving), Toast.LENGTH_SHORT).show();
        } else if (encodedImage1.equalsIgnoreCase("null")) {
            Toast.makeText(this, getString(R.string.Upload_Profile_Image), Toast.LENGTH_SHORT).show();
        } else if (encodedImage6.equalsIgnoreCase("null")) {
            Toast.makeText(this, getString(R.string.business_licence_image), Toast.LENGTH_SHORT).show();
        } else if (contact.getText().toString().isEmpty()) {
            contact.setError(getString(R.string.Enter_Home_Address));
            Toast.makeText(this, getString(R.string.Enter_Home_Address), Toast.LENGTH_SHORT).show();
        } else if (city.getText().toString().isEmpty()) {
            city.setError(getString(R.string.Enter_the_City_Name));
            Toast.makeText(this, getString(R.string.Enter_the_City_Name), Toast.LENGTH_SHORT).show();
        } else if (state.getText().toString().isEmpty()) {
            state.setError(getString(R.string.Enter_State_Name));
            Toast.makeText(this, getString(R.string.Enter_State_Name), Toast.LENGTH_SHORT).show();
        } else if (country.getText().toString().isEmpty()) {
            country.setError(getString(R.string.Enter_Country_Name));
            Toast.makeText(this, getString(R.string.Enter_Country_Name), Toast.LENGTH_SHORT).show();
        }
        else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Sends only if the validator passes and the address field holds more than whitespace. A blank
     * address hides the progress bar again and flags the field.
     */
    private void submitForm() {
        if (awesomeValidation.validate()) {
            if (contact.getText().toString().trim().equals("")) {
                contact.setError(getString(R.string.address_required));
                progressBar.setVisibility(View.GONE);
            } else {
                System.out.println("button 5");
                // Any selectbtn value other than "saveadd" or "newadd" also falls back to
                // savedRegister.
                if (selectbtn.equals("saveadd")) {
                    check = "yes";
                    savedRegister();
                } else if (selectbtn.equals("newadd")) {
                    newRegister();
                    check = "no";
                } else {
                    savedRegister();
                }
            }
        }
    }

    /**
     * Dialog choices are matched by comparing the tapped text with the same string resources, so
     * the options array and these comparisons must use identical resources.
     */
    private void selectImage() {

        final CharSequence[] options = {getString(R.string.Take_Photo), getString(R.string.Gallery), getString(R.string.Cancel)};
//build alertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.Take_Photo))) {

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Started with requestCode 20, so the result is handled by the CAMERA_REQUEST
                    // branch, which reads the thumbnail from the "data" extra.
                    startActivityForResult(cameraIntent, requestCode);
                } else if (options[item].equals(getString(R.string.Gallery))) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 routes the picked image URI to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                } else if (options[item].equals(getString(R.string.Cancel))) {

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * When GPSTracker cannot get a location, only the settings alert is shown. Geocoding still
     * runs with the coordinates held at that moment, which are 0.0 on the first call.
     */
    public void getAddress() {
        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            System.out.println("latitudeandlongitude1" + latitude + longitude);
        } else {
            gps.showSettingsAlert();
        }
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // At most one result is requested. An empty list makes get(0) throw
            // IndexOutOfBoundsException, which is caught below and leaves the fields untouched.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            // The first address line goes to the contact field and locality, admin area and
            // country name go to city, state and country. The postal code is only kept in
            // zipcode1.
            address1 = addresses.get(0).getAddressLine(0);
            city1 = addresses.get(0).getLocality();
            state1 = addresses.get(0).getAdminArea();
            country1 = addresses.get(0).getCountryName();
            zipcode1 = addresses.get(0).getPostalCode();
            contact.setText(address1);
            city.setText(city1);
            state.setText(state1);
            country.setText(country1);
            System.out.println("test" + city);
            System.out.println("address" + address1 + city1 + state1 + country1 + zipcode1);
            System.out.println("city" + city1);
            System.out.println("state" + state1);
            System.out.println("country" + country1);
            System.out.println("zipcode" + zipcode1);

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("failed");
        } catch (IndexOutOfBoundsException e) {

            e.printStackTrace();
            System.out.println("failed");
        }

    }

    /**
     * Sends the address and zipcode stored in preferences rather than the on-screen fields. The
     * licence, passport and business licence numbers still come from the fields, and all six image
     * slots are sent.
     */
    public void savedRegister() {
        // Without a network, only a toast is shown and the progress bar is hidden, and no request
        // is made.
        if (!AJUtils.isNetworkAvailable(this)) {
            // no internet
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
            progressBar.setVisibility(View.GONE);

        } else {
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.text_waiting_for_login), true, null);
            if (type.equalsIgnoreCase("manual")) {
                sharedPreferences = getSharedPreferences("key", Context.MODE_PRIVATE);
                String fname = sharedPreferences.getString("FIRST_NAME", null);
                String lname = sharedPreferences.getString("LAST_NAME", null);
                String email = sharedPreferences.getString("EMAIL", null);
                String number = sharedPreferences.getString("CONTACT_NUMBER", null);
                // These are the preference values that onCreate also put into the fields; the
                // request uses the stored strings even if the fields were edited.
                String address = sharedPreferences.getString("CONTACT_ADDRESS", null);
                String city = sharedPreferences.getString("CITY", null);
                String country = sharedPreferences.getString("COUNTRY", null);
                String state = sharedPreferences.getString("STATE", null);
                String zipcode = sharedPreferences.getString("ZIPCODE", null);
                String devicetoken = sharedPreferences.getString("DEVICE_TOKEN", null);
                String usertype = sharedPreferences.getString("USER_TYPE", null);
                HashMap<Object, Object> map = new HashMap<>();
                map.put("url", "https://registration-service.example/customerregistration");
                map.put("first_name", fname);
                map.put("last_name", lname);
                map.put("userEmail", email);
                // The country code is prefixed by string concatenation, e.g. code "+1" and number
                // "5550100" give "+15550100".
                map.put("contact_number", CountryCodePicker.countery_code + number);
                map.put("home_address", address);
                int i = 0;
                // Categories become indexed keys in iteration order, e.g. two selections "a" and
                // "b" give category_list[0]=a and category_list[1]=b.
                for (String object : CategoriesDetailAdapter.selectedStrings) {

                    map.put("category_list[" + i++ + "]", object);

                }
                map.put("city", city);
                map.put("state", state);
                map.put("country", country);
                // An empty stored zipcode is replaced by "000000" before sending.
                if (zipcode.isEmpty()) {
                    map.put("zipcode", "000000");
                } else {
                    map.put("zipcode", zipcode);
                }
                map.put("latitude", String.valueOf(latitude));
                map.put("longitude", String.valueOf(longitude));
                map.put("license", licence.getText().toString());
                map.put("device_token", devicetoken);
                // An empty passport field is sent as "000000", unlike newRegister, which sends the
                // field text as it is.
                String passportNumber = passport.getText().toString();
                if (passportNumber.isEmpty()) {
                    map.put("passport", "000000");
                } else {
                    map.put("passport", passportNumber);
                }
                map.put("user_type", usertype);
                map.put("businessLicense", business_licence.getText().toString());
                // Only this method adds user_device_id; newRegister does not send it.
                map.put("user_device_id", "Android");
                // Slot order differs from key order: slot 1 is the photo, 2 and 3 are the licence
                // front and back, 4 and 5 are the passport front and back, and 6 is the
                // business-licence image. Unfilled slots go as the text "null".
                map.put("photo", encodedImage1);
                map.put("passport_image_front", encodedImage4);
                map.put("passport_image_back", encodedImage5);
                map.put("license_image_front", encodedImage2);
                map.put("license_image_back", encodedImage3);
                map.put("business_licence_image", encodedImage6);
                System.out.println("encodedImage2"+encodedImage2.length());
                System.out.println("qwert" + map.keySet());
                // The trailing "this" is the completion listener, so the response returns to
                // onTaskCompleted with Const.ServiceCode.REGISTER.
                new HttpRequester2(this, map, Const.ServiceCode.REGISTER, this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestcode11111" + requestCode + "CAMERA_REQUEST11111" + CAMERA_REQUEST + "RESULT_OK11111" + RESULT_OK);

        // The thumbnail of a camera result comes from the "data" extra; a result without extras is
        // ignored.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            System.out.println("camera1");
//get texture bitmap fromcamera
            Bitmap mphoto = (Bitmap) data.getExtras().get("data");
            System.out.println("bitmappp" + mphoto);

//convert bitmap to string and attach to servcie
            if (browse.equals("0")) {
                profileimg.setImageBitmap(mphoto);
            } else if (browse.equals("1")) {
                dlimage.setImageBitmap(mphoto);
            } else if (browse.equals("2")) {
                dlimageb.setImageBitmap(mphoto);
            } else if (browse.equals("3")) {
                dlpassport.setImageBitmap(mphoto);
            } else if (browse.equals("4")) {
                dlpassportb.setImageBitmap(mphoto);
            } else if (browse.equals("5")) {
                dlpassportn.setImageBitmap(mphoto);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 on the camera path; only if encoding then runs out of memory is it
            // retried at 50. The gallery path uses 40, and 20 on its retry.
            mphoto.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // Base64.DEFAULT wraps the output into lines, so each stored string contains line
            // breaks.
            byte[] b = byteArrayOutputStream.toByteArray();
            try

            {

                // A collection is requested, and the slot's previous string is cleared, before the
                // new Base64 string is built, so the old encoding does not have to stay alive
                // alongside the new one.
                System.gc();
                if (browse.equals("0")) {
                    encodedImage1 = null;
                    encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("1")) {
                    encodedImage2 = null;
                    encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("2")) {
                    encodedImage3 = null;
                    encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("3")) {
                    encodedImage4 = null;
                    encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("4")) {
                    encodedImage5 = null;
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("5")) {
                    encodedImage6 = null;
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is not an Exception, so it skips the catch above and lands
                // here. The thumbnail is recompressed at quality 50 and encoded into the same
                // slot.
                ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
                mphoto.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream1);
                b = byteArrayOutputStream1.toByteArray();
                if (browse.equals("0")) {
                    encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("1")) {
                    encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("2")) {
                    encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("3")) {
                    encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("4")) {
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("5")) {
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            System.out.println("camera3");
//set gallery image bitmap to imageview and convert it to string
            try {
                // The picked URI is shown directly in the slot's view; the bitmap to encode is
                // then read back from that view.
                Uri selectedImageUri = data.getData();

                System.out.println("imagedata" + data);

                if (browse.equals("0")) {
                    profileimg.setImageURI(selectedImageUri);
                } else if (browse.equals("1")) {
                    dlimage.setImageURI(selectedImageUri);
                } else if (browse.equals("2")) {
                    dlimageb.setImageURI(selectedImageUri);
                } else if (browse.equals("3")) {
                    dlpassport.setImageURI(selectedImageUri);
                } else if (browse.equals("4")) {
                    dlpassportb.setImageURI(selectedImageUri);
                } else if (browse.equals("5")) {
                    dlpassportn.setImageURI(selectedImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // encode the image shown in the slot that was just filled
            ImageView[] imageViews = {profileimg, dlimage, dlimageb, dlpassport, dlpassportb, dlpassportn};
            if (!(imageViews[Integer.parseInt(browse)].getDrawable() instanceof BitmapDrawable)) {
                return; // the picked file could not be shown as a picture, so nothing is encoded from it
            }
            // The array order matches the browse values, e.g. browse "3" gives imageViews[3],
            // dlpassport, whose bitmap becomes encodedImage4 and is sent as passport_image_front.
            Bitmap bitmap = ((BitmapDrawable) imageViews[Integer.parseInt(browse)].getDrawable()).getBitmap();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The gallery bitmap is the one decoded into the ImageView, and it is compressed at
            // quality 40 before encoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
            byte[] b = byteArrayOutputStream.toByteArray();
            try {
                System.gc();
                if (browse.equals("0")) {
                    encodedImage1 = null;
                    encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("1")) {
                    encodedImage2 = null;
                    encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("2")) {
                    encodedImage3 = null;
                    encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("3")) {
                    encodedImage4 = null;
                    encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("4")) {
                    encodedImage5 = null;
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("5")) {
                    encodedImage6 = null;
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the same bitmap is recompressed at quality 20 and encoded
                // into the slot chosen by browse.
                ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream1);
                b = byteArrayOutputStream1.toByteArray();
                if (browse.equals("0")) {
                    encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("1")) {
                    encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("2")) {
                    encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("3")) {
                    encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("4")) {
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("5")) {
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            }
        }
    }

    /**
     * Sends the on-screen address, passport and zipcode, with all six images.
     */
    public void newRegister() {
        // The network check and progress handling are the same as in savedRegister; without a
        // network no request is built.
        if (!AJUtils.isNetworkAvailable(this)) {
            // no internet
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
            progressBar.setVisibility(View.GONE);
        } else {
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.text_waiting_for_login), true, null);
            if (type.equalsIgnoreCase("manual")) {
                sharedPreferences = getSharedPreferences("key", Context.MODE_PRIVATE);
                String fname = sharedPreferences.getString("FIRST_NAME", null);
                String lname = sharedPreferences.getString("LAST_NAME", null);
                String email = sharedPreferences.getString("EMAIL", null);
                String number = sharedPreferences.getString("CONTACT_NUMBER", null);
                String zipcode = sharedPreferences.getString("ZIPCODE", null);
                // The stored passport and zipcode are only logged as present or absent, then
                // replaced by the current field text below.
                String savedPassport = sharedPreferences.getString("PASSPORT", null);
                String devicetoken = sharedPreferences.getString("DEVICE_TOKEN", null);
                String usertype = sharedPreferences.getString("USER_TYPE", null);
                System.out.println("firstname" + (fname != null));
                System.out.println("passport" + (savedPassport != null));
                savedPassport = this.passport.getText().toString();
                zipcode = this.zipcode.getText().toString();
                HashMap<Object, Object> map = new HashMap<>();
                map.put("url", "https://registration-service.example/customerregistration");
                map.put("first_name", fname);
                map.put("last_name", lname);
                map.put("userEmail", email);
                // Name, email, phone, device token and user type still come from preferences; only
                // the address, city, state, country, zipcode and passport come from the fields.
                map.put("contact_number", CountryCodePicker.countery_code + number);
                map.put("home_address", contact.getText().toString());
                map.put("city", city.getText().toString());
                map.put("state", state.getText().toString());
                map.put("country", country.getText().toString());
                // An empty zipcode field is sent as "000000".
                if (zipcode.isEmpty()) {
                    map.put("zipcode", "000000");
                } else {
                    map.put("zipcode", this.zipcode.getText().toString());
                }
                map.put("latitude", String.valueOf(latitude));
                map.put("longitude", String.valueOf(longitude));
                map.put("license", licence.getText().toString());
                map.put("device_token", devicetoken);
                // The passport field is sent as typed, even when empty, with no "000000"
                // substitute.
                map.put("passport", passport.getText().toString());
                map.put("businessLicense", business_licence.getText().toString());
                map.put("user_type", usertype);
                map.put("photo", encodedImage1);
                map.put("passport_image_front", encodedImage4);
                map.put("passport_image_back", encodedImage5);
                map.put("license_image_front", encodedImage2);
                map.put("license_image_back", encodedImage3);
                map.put("business_licence_image", encodedImage6);
                // Categories are added after the images, with the same category_list[i] numbering
                // from 0 as in savedRegister.
                int i = 0;
                for (String object : CategoriesDetailAdapter.selectedStrings) {
                    map.put("category_list[" + i++ + "]", object);
                }
                System.out.println("3wwwwwww" + map.keySet());
                // The completion path is the same as savedRegister's, so both requests share
                // onTaskCompleted's REGISTER handling.
                new HttpRequester2(this, map, Const.ServiceCode.REGISTER, this);
            }
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        ParseContent pContent = new ParseContent(this);
        // The progress bar is hidden for every service code; only REGISTER gets the dialog removal
        // and parsing below.
        progressBar.setVisibility(View.GONE);
        System.out.println("Register response<-------" + serviceCode);
        switch (serviceCode) {
            case Const.ServiceCode.REGISTER:
                AJUtils.removeCustomProgressRequestDialog();
                // The response goes to ParseContent before the status is read, so this happens for
                // failed registrations as well.
                pContent.parseUserAndStoreToDb(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing "status" or "message" key makes getString throw JSONException,
                    // which is only logged, so nothing is shown to the user.
                    String Sucess = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // Status "1" opens the popup that leads to login, and "0" shows the server
                    // message as a toast. Any other value does nothing further.
                    if (Sucess.equals("1")) {
                        showdi(message);

                    } else if (Sucess.equals("0")) {
                        System.out.println("else1");
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;

        }

    }


    /**
     * Shows the server message in a non-cancelable popup whose OK button is the only way forward.
     */
    public void showdi(String message) {
        LayoutInflater li = LayoutInflater.from(c);
        View mView = li.inflate(R.layout.activity_pop_up, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(
                c);
        alertDialogBuilderUserInput.setView(mView);

        AvenirRomanTextView messageView = mView
                .findViewById(R.id.message);
        messageView.setText(message);
        AvenirRomanButton ok = mView
                .findViewById(R.id.ok);
        // OK opens LoginActivity with the translation animations. The popup is not dismissed and
        // this activity is not finished here.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmAddress.this, LoginActivity.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(intent, bndlanimation);
            }


        });
        // Not cancelable, so the back key and taps outside cannot close the popup; the user must
        // press OK.
        alertDialogBuilderUserInput
                .setCancelable(false);
        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }
}
