/*
 * Shows a provider's profile and lets the provider edit it. When the view is created, the text
 * fields and image views are filled from the "key1" shared preferences, and stored image
 * references are loaded with Glide. The edit button unlocks the form. Each of the six browse
 * buttons records a slot index in browse and then opens a camera-or-gallery chooser.
 * onActivityResult uses that index to put the picture in its view and to keep it as a Base64 JPEG
 * string in the matching encodedImage field. Save runs the validation, and profileUpdate sends the
 * fields and images through HttpRequester. onTaskCompleted reads the status reply, writes accepted
 * values back to preferences and locks the form.
 */
package cyreza.thaw.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the save and browse buttons, which are told apart by object
 * identity. It is also the completion listener for the update request, which is told apart by
 * service code.
 */
public class ProviderProfile extends Fragment implements View.OnClickListener, AsyncTaskCompleteListener {
    /**
     * setData reads these stored values and copies them into the fields. profileUpdate sends the
     * current field text instead, so edits never pass through these variables.
     */
    String fname,lname,email,number,add,city,dl,country,state,zipcode,ProfileImage,busilicence;
    /**
     * bt_edit and bt_save swap colours to show which of the two actions is active. browse1 to
     * browse6 are mapped to slot strings "0" to "5" in onClick.
     */
    Button bt_edit,bt_save,browse1,browse2,browse3,browse4,browse5,browse6;
    /**
     * Assigned in setData and written through in onTaskCompleted, so setData must run before an
     * update reply arrives; onViewCreated makes sure of this.
     */
    private SharedPreferences sharedPreferences;
    private AwesomeValidation awesomeValidation;
    /**
     * The keys in profileUpdate show the mapping: edit1 first name, edit2 last name, edit3 email,
     * edit4 driving licence, edit5 contact number, edit6 city, edit7 state, edit8 zipcode, edit9
     * country, edit10 home address.
     */
    EditText edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9,edit10,edit_passport,edit_business_l;
    private CircularImageView circularImageView;
    /**
     * Never reassigned in this class, so the request branch in profileUpdate runs on every save
     * that has a network.
     */
    private String type = "manual";
    /**
     * Read again from preferences on every save, so a username changed elsewhere is picked up.
     */
    private String un;
    /**
     * Holds the slot of the image being replaced. It must survive the round trip to the camera or
     * gallery activity, and onActivityResult calls equals on it, so a browse button must set it
     * before any chooser opens.
     */
    String browse;
    /**
     * Request code for camera captures; gallery picks use the literal 2, and onActivityResult
     * tells them apart by these two values.
     */
    private static final int CAMERA_REQUEST = 20;
    ImageView PASSF,PASSB,DLIMAGEF,DLIMAGEB,BUSSIMAGE;
    /**
     * Slot mapping: encodedImage1 licence front, 2 licence back, 3 passport front, 4 passport
     * back, 5 profile picture, 6 business licence. Each stays null until a picture is chosen for
     * that slot, and it is sent as it is. passport holds the stored passport number.
     */
    String encodedImage1, encodedImage2, encodedImage3,encodedImage4, encodedImage5,encodedImage6,passport;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the dashboard toolbar title through a static field of CustomerDashboard.
        CustomerDashboard.title.setText(R.string.My_Profile);
        // Inflates without attaching; the fragment machinery adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_provider_profile, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Built before the addValidation calls below, which register their rules on it.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        edit1 = view.findViewById(R.id.edit1);
        edit2 = view.findViewById(R.id.edit2);
        edit3 = view.findViewById(R.id.edit3);
        edit4 = view.findViewById(R.id.edit4);
        edit5 = view.findViewById(R.id.edit5);
        edit6 = view.findViewById(R.id.edit6);
        edit7 = view.findViewById(R.id.edit7);
        edit8 = view.findViewById(R.id.edit8);
        edit9 = view.findViewById(R.id.edit9);
        edit10 = view.findViewById(R.id.edit10);
        edit_passport = view.findViewById(R.id.edit_passport);
        edit_business_l = view.findViewById(R.id.edit_business_l);
        circularImageView = view.findViewById(R.id.circularImageView);
        PASSF = view.findViewById(R.id.passf);
        PASSB = view.findViewById(R.id.passb);
        DLIMAGEF = view.findViewById(R.id.dlimagef);
        DLIMAGEB = view.findViewById(R.id.dlimageb);
        BUSSIMAGE = view.findViewById(R.id.bussimage);
        // Runs after every view it writes into has been looked up. The buttons are found later
        // because setData does not use them.
        setData();
        bt_save = view.findViewById(R.id.bt_provider_save);
        bt_edit = view.findViewById(R.id.bt_provider_edit);
        // Edit mode enables the ten text fields, the passport field and the six browse buttons,
        // but not edit_business_l. The browse buttons are assigned further down in this method,
        // which works because this listener reads them only when clicked.
        bt_edit.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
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
                browse1.setEnabled(true);
                browse2.setEnabled(true);
                browse3.setEnabled(true);
                browse4.setEnabled(true);
                browse5.setEnabled(true);
                browse6.setEnabled(true);
                edit_passport.setEnabled(true);
                // Greys edit and highlights save and browse to show the form is now in edit mode.
                bt_edit.setBackgroundColor(Color.GRAY);
                bt_save.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse2.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse3.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse4.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse5.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                browse6.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            }
        });
        // Save goes through this fragment's onClick, which calls submitForm.
        bt_save.setOnClickListener(this);
        // Letters or spaces, an optional single dot, then more letters or spaces. For example "J.
        // Smith" passes ("J", ".", " Smith"), while "J..Smith" fails on the second dot.
        awesomeValidation.addValidation(getActivity(), R.id.edit1, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.firstnameerror);
        awesomeValidation.addValidation(getActivity(), R.id.edit2, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.lastnameerror);
        // Exactly ten digits whose first two are 2 to 9. "9876543210" passes; "1234567890" fails
        // at its first digit.
        awesomeValidation.addValidation(getActivity(), R.id.edit5, "^[2-9]{2}[0-9]{8}$", R.string.numbererror);
        // Three to twenty letters or digits, with a lookahead that rejects strings made only of
        // zeros. "000" fails and "A12" passes.
        awesomeValidation.addValidation(getActivity(), R.id.edit_passport, "^(?!^0+$)[a-zA-Z0-9]{3,20}$", R.string.passporterror);
        // Driving licence must be four to nine letters or digits, so "AB12" passes and "AB1" is
        // too short.
        awesomeValidation.addValidation(getActivity(), R.id.edit4, "^[0-9a-zA-Z]{4,9}$", R.string.drivingerror);
        browse1= view.findViewById(R.id.bdlf);
        browse2= view.findViewById(R.id.bdlb);
        browse3= view.findViewById(R.id.paspf);
        browse4= view.findViewById(R.id.paspb);
        browse5= view.findViewById(R.id.bpimage);
        browse6= view.findViewById(R.id.bussb);
        // All six browse buttons share the fragment's onClick, which tells them apart by identity.
        browse1.setOnClickListener(this);
        browse2.setOnClickListener(this);
        browse3.setOnClickListener(this);
        browse4.setOnClickListener(this);
        browse5.setOnClickListener(this);
        browse6.setOnClickListener(this);
    }

    /**
     * On a passing validation the update request is queued and the text fields are disabled right
     * away, without waiting for the reply. On a failure nothing is sent, the fields stay editable,
     * and only the two button colours are changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void submitForm() {
        // first validate the form then move ahead
        // if this becomes true that means validation is successfull
        if (awesomeValidation.validate()) {
            profileUpdate();
        }
        if (!awesomeValidation.validate()) {
            bt_save.setBackgroundColor(Color.GRAY);
            bt_edit.setBackgroundColor(getResources().getColor(R.color.lightgreen));
        } else {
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
            edit_passport.setEnabled(false);
            bt_edit.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            bt_save.setBackgroundColor(Color.GRAY);
        }
    }
    /**
     * Turns a click into a slot string before the chooser opens. For example, browse3 stores "2",
     * which onActivityResult later sends to PASSF and encodedImage3.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        if (v == bt_save) {
            submitForm();
        }
        if (v == browse1) {
            browse = "0";
            selectImage();
        }
        if (v == browse2) {
            browse = "1";
            selectImage();
        }
        if (v == browse3) {
            browse = "2";
            selectImage();
        }
        if (v == browse4) {
            browse = "3";
            selectImage();
        }
        if (v == browse5) {
            browse = "4";
            selectImage();
        }
        if (v == browse6) {
            browse = "5";
            selectImage();
        }
    }
    /**
     * Offers camera, gallery or cancel. Camera results come back with CAMERA_REQUEST and gallery
     * results with 2; both arrive in this fragment's onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] options = { getString(R.string.Take_Photo),getString(R.string.Gallery),getString(R.string.Cancel) };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // The choice is made by comparing label text, not position, so the three string
                // resources must differ from each other.
                if (options[item].equals(getString(R.string.Take_Photo))) {
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no output URI supplied, the camera returns a small thumbnail Bitmap in
                    // the "data" extra, which the camera branch reads.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);

                } else if (options[item].equals(getString(R.string.Gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);

                } else if (options[item].equals(getString(R.string.Cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Both branches first set the preview view for the slot in browse. They then replace that
     * slot's encodedImage with a Base64 JPEG, and the next save sends it. A cancelled result
     * matches neither branch and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestcode11111"+requestCode+"CAMERA_REQUEST11111"+CAMERA_REQUEST+"RESULT_OK11111"+Activity.RESULT_OK);
        // The camera branch works on the thumbnail bitmap carried in the result extras.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            System.out.println("camera1");
            Bitmap mphoto = (Bitmap) data.getExtras().get("data");
            System.out.println("bitmappp" + mphoto);
            if (browse.equals("0")) {
                DLIMAGEF.setImageBitmap(mphoto);
            } else if (browse.equals("1")) {
                DLIMAGEB.setImageBitmap(mphoto);

            } else if (browse.equals("2")) {
                PASSF.setImageBitmap(mphoto);
            }
            else if (browse.equals("3")) {
                PASSB.setImageBitmap(mphoto);
            }
            else if (browse.equals("4")) {
                circularImageView.setImageBitmap(mphoto);
            }
            else if (browse.equals("5")) {
                BUSSIMAGE.setImageBitmap(mphoto);
            }
            // Compresses the thumbnail at JPEG quality 100 into a byte array before Base64
            // encoding.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            mphoto.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] b = byteArrayOutputStream.toByteArray();
            try {
                // Asks for a garbage collection before allocating the Base64 string, which is
                // about a third larger than b.
                System.gc();
                if (browse.equals("0")) {
                    // The old string is released first so it can be collected before the new one
                    // is built.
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
                }
                else if (browse.equals("4")) {
                    encodedImage5 = null;
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                }
                else if (browse.equals("5")) {
                    encodedImage6 = null;
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
                mphoto.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream1);
                b = byteArrayOutputStream1.toByteArray();

                if (browse.equals("0")) {
                    encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("1")) {
                    encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                } else if (browse.equals("2")) {
                    encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                }else if (browse.equals("3")) {
                    encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                }
                else if (browse.equals("4")) {
                    encodedImage5 = Base64.encodeToString(b, Base64.DEFAULT);
                }
                else if (browse.equals("5")) {
                    encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                }
            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            System.out.println("camera3");
            try {
                // The preview is set straight from the content URI. Any failure here is logged,
                // and the encoding step below still runs.
                Uri selectedImageUri = data.getData();
                System.out.println("imagedata" + data);
                if (browse.equals("0")) {
                    DLIMAGEF.setImageURI(selectedImageUri);
                } else if (browse.equals("1")) {
                    DLIMAGEB.setImageURI(selectedImageUri);

                } else if (browse.equals("2")) {
                    PASSF.setImageURI(selectedImageUri);
                }
                else if (browse.equals("3")) {
                    PASSB.setImageURI(selectedImageUri);
                }
                else if (browse.equals("4")) {
                    circularImageView.setImageURI(selectedImageUri);
                }
                else if (browse.equals("5")) {
                    BUSSIMAGE.setImageURI(selectedImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encoded string is taken from the picked image, compressed at quality 40. When
            // the image cannot be read, the exception is caught below and the slot's encodedImage
            // keeps its earlier value, null if nothing was chosen before.
            try {
                // Decodes the full picked image through the content resolver, unlike the camera
                // branch, which only has a thumbnail.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                byte[] b = byteArrayOutputStream.toByteArray();
                try {
                    // Same memory hint as in the camera branch, made before the Base64 string is
                    // allocated.
                    System.gc();
                    if (browse.equals("0")) {
                        encodedImage1 = null;
                        encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                    } else if(browse.equals("1")) {
                        encodedImage2 = null;
                        encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if(browse.equals("2")) {
                        encodedImage3 = null;
                        encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if(browse.equals("3")) {
                        encodedImage4 = null;
                        encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if(browse.equals("4")) {
                        encodedImage5 = null;
                        encodedImage5  = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if(browse.equals("5")) {
                        encodedImage6 = null;
                        encodedImage6  = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream1);
                    b = byteArrayOutputStream1.toByteArray();

                    if (browse.equals("0")) {
                        encodedImage1 = Base64.encodeToString(b, Base64.DEFAULT);
                    } else if (browse.equals("1")) {
                        encodedImage2 = Base64.encodeToString(b, Base64.DEFAULT);
                    } else if (browse.equals("2")) {
                        encodedImage3 = Base64.encodeToString(b, Base64.DEFAULT);
                    }else if (browse.equals("3")) {
                        encodedImage4 = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if (browse.equals("4")) {
                        encodedImage5= Base64.encodeToString(b, Base64.DEFAULT);
                    }
                    else if (browse.equals("5")) {
                        encodedImage6 = Base64.encodeToString(b, Base64.DEFAULT);
                    }
                }
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Without a network only a toast is shown and nothing is sent. Otherwise every form value and
     * image slot goes into one map handed to HttpRequester. The map carries the endpoint under
     * "url" next to the form fields.
     */
    private void profileUpdate() {
        if (!AJUtils.isNetworkAvailable(getActivity()))
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
        else {
            if (type.equalsIgnoreCase("manual")) {
                // Read from the same "key1" preferences that setData uses; it is null if USER_NAME
                // was never stored.
                un = getActivity().getSharedPreferences("key1", Context.MODE_PRIVATE).getString("USER_NAME", null);
                System.out.println("uuuuuuu"+un);
                HashMap<String, String> map = new HashMap<>();

                map.put("url", "https://api.example/updateProfile");
                map.put("username", un);
                map.put("first_name",edit1.getText().toString());
                map.put("last_name",edit2.getText().toString());
                map.put("home_address",edit10.getText().toString());
                map.put("contact_number",edit5.getText().toString());
                map.put("city",edit6.getText().toString());
                map.put("zipcode",edit8.getText().toString());
                // The licence number is sent under two keys, drivingLicense here and license
                // below.
                map.put("drivingLicense",edit4.getText().toString());
                map.put("state",edit7.getText().toString());
                map.put("country",edit9.getText().toString());
                map.put("passport",edit_passport.getText().toString());
                // Slots with no new picture are put in as null, which HashMap allows as a value.
                map.put("profile_image",encodedImage5);
                map.put("license_image_front",encodedImage1);
                map.put("license_image_back", encodedImage2);
                map.put("passport_image_front", encodedImage3);
                map.put("passport_image_back", encodedImage4);
                map.put("business_licence_image", encodedImage6);
                map.put("userEmail", edit3.getText().toString());
                map.put("license", edit4.getText().toString());
                System.out.println("map1"+map);
                // The reply comes back through onTaskCompleted with the UPDATEPROFILE service
                // code.
                new HttpRequester(getActivity(), map, Const.ServiceCode.UPDATEPROFILE, this);
            }
        }
    }
    /**
     * Only UPDATEPROFILE is handled; any other service code falls through the switch and does
     * nothing.
     */
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        new ParseContent(getActivity());
        System.out.println("Register responsewwwww<-------" + response);
        switch (serviceCode) {
            case Const.ServiceCode.UPDATEPROFILE:
                // The progress dialog is removed before parsing, so it closes even when the reply
                // cannot be read.
                AJUtils.removeCustomProgressRequestDialog();
                System.out.println("Register response<-------" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1"+jsonObject);
                    // getString throws JSONException if "status" or "message" is missing; the
                    // catch below logs it. Only status "1" counts as success, and any other value
                    // just shows the server message.
                    String Sucess = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (Sucess.equals("1")){
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        // Writes the field text under the same keys setData reads, so the next
                        // time the view opens it shows the saved values. No image keys are updated
                        // here.
                        sharedPreferences.edit().putString("FIRST_NAME", edit1.getText().toString()).putString("LAST_NAME", edit2.getText().toString())
                                .putString("EMAIL", edit3.getText().toString()).putString("LICENCE", edit4.getText().toString())
                                .putString("CONTACT_NUMBER", edit5.getText().toString()).putString("CITY", edit6.getText().toString())
                                .putString("STATE", edit7.getText().toString()).putString("ZIPCODE", edit8.getText().toString())
                                .putString("COUNTRY", edit9.getText().toString()).putString("CONTACT_ADDRESS", edit10.getText().toString())
                                .putString("PASSPORT", edit_passport.getText().toString()).apply();
                        // Locks the whole form, including the browse buttons that submitForm
                        // leaves enabled, and sets the colours back to view mode.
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
                        browse1.setEnabled(false);
                        browse2.setEnabled(false);
                        browse3.setEnabled(false);
                        browse4.setEnabled(false);
                        browse5.setEnabled(false);
                        browse6.setEnabled(false);
                        edit_passport.setEnabled(false);
                        bt_edit.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                        bt_save.setBackgroundColor(Color.GRAY);
                        browse1.setBackgroundColor(Color.GRAY);
                        browse2.setBackgroundColor(Color.GRAY);
                        browse3.setBackgroundColor(Color.GRAY);
                        browse4.setBackgroundColor(Color.GRAY);
                        browse5.setBackgroundColor(Color.GRAY);
                        browse6.setBackgroundColor(Color.GRAY);
                 }
                    else {
                        System.out.println("else1");
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e) {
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
     * Loads the stored profile into the form. Missing keys give null, and setText(null) leaves the
     * field empty. Image references go to Glide, which shows no_image while loading and when a
     * load fails.
     */
    public void setData(){
        sharedPreferences = getActivity().getSharedPreferences("key1", Context.MODE_PRIVATE);
        fname = sharedPreferences.getString("FIRST_NAME", null);
        System.out.println("ffffffffffff"+fname);
        lname = sharedPreferences.getString("LAST_NAME", null);
        email = sharedPreferences.getString("EMAIL", null);
        number = sharedPreferences.getString("CONTACT_NUMBER", null);
        add = sharedPreferences.getString("CONTACT_ADDRESS", null);
        city = sharedPreferences.getString("CITY", null);
        dl = sharedPreferences.getString("LICENCE", null);
        passport = sharedPreferences.getString("PASSPORT", null);
        // The business licence is read into a local variable and shown in edit_business_l, which
        // edit mode never enables.
        String busilicence = sharedPreferences.getString("BUSINESS", null);
        country = sharedPreferences.getString("COUNTRY", null);
        state = sharedPreferences.getString("STATE", null);
        zipcode = sharedPreferences.getString("ZIPCODE", null);
        ProfileImage = sharedPreferences.getString("ProfileImage", null);
        edit1.setText(fname);
        edit2.setText(lname);
        edit3.setText(email);
        edit4.setText(dl);
        edit_passport.setText(passport);
        edit5.setText(number);
        edit6.setText(city);
        edit7.setText(state);
        edit8.setText(zipcode);
        edit9.setText(country);
        edit10.setText(add);
        edit_business_l.setText(busilicence);
        // These default to "" rather than null so replaceAll can run on them; it removes all
        // whitespace from the stored reference before loading.
        String LICENCEIF = sharedPreferences.getString("LICENCEIF","");
        String LICENCEIB = sharedPreferences.getString("LICENCEIB","");
        // All six loads share one try. An IllegalArgumentException from one of them skips the
        // loads after it and is only logged.
        try {
            Glide.with(this).load(ProfileImage).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(circularImageView);
            Glide.with(this).load(LICENCEIF.replaceAll("\\s","")).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(DLIMAGEF);
            Glide.with(this).load(LICENCEIB.replaceAll("\\s","")).placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop().into(DLIMAGEB);
            Glide.with(this).load(sharedPreferences.getString("PASSPORTIF", null)).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(PASSF);
            Glide.with(this).load(sharedPreferences.getString("PASSPORTIB", null)).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(PASSB);
            Glide.with(this).load(sharedPreferences.getString("BUSINESSI", null)).centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(BUSSIMAGE);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

}
