/*
 * Lets a provider create a new service: onCreate wires the form, reads the provider's user name
 * from the "key1" preferences and requests the category list. A camera or gallery pick is
 * compressed to JPEG and Base64-encoded into encodedImage. Save posts every field through
 * HttpRequester, and onTaskCompleted sorts replies by service code, either filling the category
 * spinner or showing a popup that returns to CustomerDashboard. The fields encodedImage, category
 * and check carry state between the listeners, the image result handler and save, so those
 * handlers must run before a save can pass validation.
 */
package cyreza.thaw.Provider;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import custom.AvenirRomanButton;
import custom.AvenirRomanEditText;
import custom.AvenirRomanTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewService extends AppCompatActivity implements AdapterView.OnItemSelectedListener,AsyncTaskCompleteListener {
    ImageView image;
    /**
     * Request code for the camera intent; the gallery pick uses the literal 2, and
     * onActivityResult tells the two apart by these values.
     */
    private final int CAMERA_REQUEST = 20;
    /**
     * Holds the Base64 image text; the literal string "null" means no image yet, and both
     * isValidForm and the gallery branch depend on that exact value.
     */
    String encodedImage="null";
    List<String> categories;
    Button btn_saveservice;
    String category;
    Spinner spinner;
    String provider_name;
    AvenirRomanEditText service_name;
    AvenirRomanEditText editcprice,edittime,editaprice,editscprice,tv_price;

    ProgressDialog progressdialog;
    /**
     * Context kept final so the anonymous listeners and showdi can build dialogs and inflate views
     * from this activity.
     */
    final Context c=this;
    AvenirRomanButton browseButton;
    /**
     * Becomes "true" or "false" only after one of the yes/no checkboxes is clicked, and save sends
     * it as homeserviceavailability.
     */
    String check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_service);
        // Created once here so save and onTaskCompleted show and dismiss the same dialog.
        progressdialog=new ProgressDialog(this);
        progressdialog.setMessage(getString(R.string.Please_Wait));
        spinner = findViewById(R.id.spinner);
        service_name= findViewById(R.id.editservice);
        edittime= findViewById(R.id.edittime);
        editaprice= findViewById(R.id.editAprice);
        editcprice= findViewById(R.id.editCprice);
        editscprice= findViewById(R.id.editSprice);
        image= findViewById(R.id.image);
        // The stored user name must be read before callcategories runs, because that request sends
        // it as "username"; a missing key yields "".
        SharedPreferences shared = getSharedPreferences("key1", Context.MODE_PRIVATE);
        provider_name = (shared.getString("USER_NAME", ""));
        spinner.setOnItemSelectedListener(this);
        categories = new ArrayList<String>();
        // The placeholder sits at index 0 so an untouched spinner fails validation; server
        // categories are appended after it in onTaskCompleted.
        categories.add("Please select one");
        callcategories();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Caches the chosen text in category, which save sends as categoryName; selecting
                // the placeholder stores it too, but isValidForm blocks that case.
                category= spinner.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        RelativeLayout relativeLayout = findViewById(R.id.add_ser);
        Resources res = getResources();
        final Drawable portrait = res.getDrawable(R.drawable.bg);
        final Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        // Picks the background from the current rotation at creation: 90 and 270 degrees get the
        // landscape drawable, while 0, 180 and any other value get the portrait one.
        switch (rotation) {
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
        btn_saveservice= findViewById(R.id.btn_saveservice);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ImageView logoutView = findViewById(R.id.logout);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }});
        AvenirRomanTextView titleText = findViewById(R.id.avenirRomanTextView3);
        titleText.setText("Add New Service");
        browseButton= findViewById(R.id.btbrowse);
        tv_price= findViewById(R.id.tv_price);
        btn_saveservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is attempted only when every field check passes; a failing check shows its
                // own message and nothing is sent.
                if(isValidForm()){
                    save();
                }
            }
        });
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        final LinearLayout linearLayout = findViewById(R.id.llview1);
        final CheckBox checkyes= findViewById(R.id.chkyes);
        final CheckBox checkno= findViewById(R.id.chkno);
        // The two checkboxes act as a pair: each click sets check, shows or hides the extra price
        // row llview1, and unchecks the other box.
        checkyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check="true";
                linearLayout.setVisibility(View.VISIBLE);
                checkno.setChecked(false);
            }
        });
        checkno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check="false";
                linearLayout.setVisibility(View.GONE);
                checkyes.setChecked(false);
            }
        });
    }
    /**
     * Checks run in a fixed order and only the first failure is reported; for example, with a
     * category chosen but an empty service name, only service_name gets an error and false is
     * returned without looking at the price, time or image fields.
     */
    private boolean isValidForm() {
        boolean returnval = false;
        // A null selection or the "Please select one" placeholder counts as no category.
        if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString().trim().contains("Please select one")) {
            Toast.makeText(this, "Please Select Category type", Toast.LENGTH_SHORT).show();
        } else if (service_name.getText().toString().isEmpty()) {
            service_name.setError("Please Enter Service Name");
        }  else if (editcprice.getText().toString().isEmpty()) {
            editcprice.setError("Please Enter Cost of Children");
        } else if (editaprice.getText().toString().isEmpty()) {
            editaprice.setError("Please EnterCost of Adult");
        } else if (editscprice.getText().toString().isEmpty()) {
            editscprice.setError("Please Enter Cost of Senior Citizen ");
        }
        else if (edittime.getText().toString().isEmpty()) {
            edittime.setError("Please Enter Service Time");
        } else if(encodedImage.equalsIgnoreCase("null")){
            Toast.makeText(this, "Please Select Insert Image", Toast.LENGTH_SHORT).show();

        }
        else returnval = true;
        return returnval;
    }
    public void itemClicked(View v)
    {
        CheckBox c = (CheckBox)v;
        if(c.isChecked() == true)
        {

        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Without a network a toast is shown and no request is made, so the spinner keeps only the
     * placeholder; otherwise the reply arrives in onTaskCompleted under PROVIDER_CATEGORY.
     */
    void callcategories() {
        if(!AJUtils.isNetworkAvailable(this))
        {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        }
        else{
            HashMap<String, String> mapm = new HashMap<String, String>();
            mapm.put("url", "http://api.example/providercategories");
            mapm.put("username", provider_name);
            System.out.println("map"+mapm);
            new HttpRequester(this,mapm, Const.ServiceCode.PROVIDER_CATEGORY, false, this);
        }
    }
    /**
     * The progress dialog is shown first and closed either here when offline or in onTaskCompleted
     * once the reply arrives.
     */
    void save() {
        progressdialog.show();
        if(!AJUtils.isNetworkAvailable(this))
        {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
            progressdialog.hide();
        }
        else{
            HashMap<String, String> mapm = new HashMap<String, String>();
            mapm.put("url", "http://api.example/addservicelist");
            mapm.put("username", provider_name);
            mapm.put("serviceName", service_name.getText().toString());
            mapm.put("cost", editcprice.getText().toString());
            mapm.put("costadults", editaprice.getText().toString());
            mapm.put("costsenior", editscprice.getText().toString());
            mapm.put("time", edittime.getText().toString());
            mapm.put("image", encodedImage);
            // category comes from the spinner listener, and check from the checkboxes.
            mapm.put("categoryName", category);
            mapm.put("providerName", provider_name);
            mapm.put("homeserviceavailability", check);
            // tv_price is the field inside the optional price row; its text is sent whatever the
            // yes/no choice is.
            mapm.put("chargetaken", tv_price.getText().toString());
            System.out.println("map"+mapm);
            new HttpRequester(this,mapm, Const.ServiceCode.ADD_SERVICE_LIST, false, this);
        }
    }
    /**
     * Choices are matched by comparing the option text with the same string resources, so the
     * labels in options must stay identical to those resources. Camera results come back with
     * CAMERA_REQUEST and gallery results with 2.
     */
    private void selectImage() {
        final CharSequence[] options = { getString(R.string.Take_Photo), getString(R.string.Gallery),getString(R.string.Cancel) };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.Take_Photo))) {
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);

                } else if (options[item].equals(getString(R.string.Gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);

                } else if (options[item].equals(getString(R.string.Cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            System.out.println("camera1");
           // ACTION_IMAGE_CAPTURE was started without an output file, so the result carries only
           // the small bitmap in the "data" extra.
           Bitmap mphoto = (Bitmap) data.getExtras().get("data");
            System.out.println("bitmappp"+mphoto);
            image.setImageBitmap(mphoto);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The camera thumbnail is compressed at quality 100; if Base64 encoding then runs out
            // of memory, the catch below re-compresses at 50 and encodes that smaller output
            // instead.
            mphoto.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();

            // encodedImage is cleared before encoding, so an ordinary exception during encoding
            // leaves it null rather than keeping an older image.
            encodedImage = null;
            try {
                System.gc();
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // if out of memory was thrown then we compress the image a bit more
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mphoto.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        }
        else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            System.out.println("camera3");
            Bitmap bitmap;
            try {
                Uri selectedImageUri = data.getData();
                System.out.println("imagedata"+data);
                // The picked URI is loaded straight into the ImageView, and the bitmap is then
                // read back from the view's drawable rather than decoded separately.
                image.setImageURI(selectedImageUri);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the view did not end up with a BitmapDrawable, for example after a failed load,
            // the sentinel is restored so validation rejects the form, and the method returns
            // early.
            if (!(image.getDrawable() instanceof BitmapDrawable)) {
                encodedImage = "null";
                Toast.makeText(this, "Please Select Insert Image", Toast.LENGTH_SHORT).show();
                return;
            }
            bitmap= ((BitmapDrawable)image.getDrawable()).getBitmap();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Gallery images are compressed at quality 40 to keep the request small; the
            // out-of-memory fallback below uses the same quality and simply retries with a fresh
            // stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            encodedImage = null;
            try {
                System.gc();
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        }

    }
    /**
     * Asks for confirmation; Yes opens LoginActivity and finishes this activity, and No only
     * closes the dialog.
     */
    private void callAlertDialoge() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(AddNewService.this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(AddNewService.this, LoginActivity.class);
                startActivity(i);
                finish();
                Toast.makeText(getApplicationContext(), R.string.Logout_user,
                        Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        // The dialog is dismissed for both service codes, including the category fetch, for which
        // it may never have been shown.
        progressdialog.dismiss();
        System.out.println("response Login" + response);
        Log.d(getClass().getName(), "response Deal" + response);
        switch (serviceCode) {
            // Expects a JSON object whose "data" member is an array of category names. Each name
            // is appended to categories after the placeholder, and a fresh adapter is set so the
            // spinner shows the list. A parse failure is only logged, leaving the spinner as it
            // was.
            case Const.ServiceCode.PROVIDER_CATEGORY:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println("jsonObject1" + jsonObject);
                    String message = jsonObject.getString("message");
                    System.out.println("message" + message);
                    String data = jsonObject.getString("data");
                    System.out.println("aaaaaaaaaaaaa" + data);
                    JSONArray ja_data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < ja_data.length(); i++) {
                        String categoryname = ja_data.getString(i);
                        categories.add(categoryname);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(dataAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(getClass().getName(), "Exception===" + e.getMessage());
                }
                break;
            // Parse errors in this branch are not caught and leave through the declared
            // JSONException. A "status" of "1" shows the success popup, "0" shows the server's
            // message as a toast, and any other value does nothing.
            case Const.ServiceCode.ADD_SERVICE_LIST:
                JSONObject jsonObject = new JSONObject(response);
                System.out.println("jsonObject1"+jsonObject);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                System.out.println("message"+message);
                  if(status.equals("1")){
                      showdi("Service details added succesfully");
                }else if(status.equals("0")){
                      System.out.println("else1");
                      Toast.makeText(this,message, Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
    /**
     * The popup cannot be cancelled, so the OK button is the only way out. OK sets
     * LoginActivity.mainfregment to "servicefregment" before starting CustomerDashboard, so the
     * dashboard can pick the service screen. FLAG_ACTIVITY_CLEAR_TOP and finish() keep this form
     * from staying on the back stack.
     */
    public void showdi(String message){
        LayoutInflater li = LayoutInflater.from(c);
        View mView = li.inflate(R.layout.activity_pop_up, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(c);
        alertDialogBuilderUserInput.setView(mView);
        AvenirRomanTextView textViewmassage = mView. findViewById(R.id.message);
        textViewmassage.setText( message);
        AvenirRomanButton okButton = mView. findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(AddNewService.this, CustomerDashboard.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation,
                                R.anim.translaction1).toBundle();
                LoginActivity.mainfregment="servicefregment";
                startActivity(mIntent, bndlanimation);
                finish();
            }});
        alertDialogBuilderUserInput.setCancelable(false);
        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }
}
