package cyreza.thaw.Provider;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import custom.AvenirRomanEditText;
import custom.AvenirRomanTextView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a material product (type, price, quantity, picture) with braidingattachment; on success the
 * dashboard opens on the product grid.
 */
public class AddClipActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
    /**
     * The gallery uses the literal 2 as its request code, so this must stay different from it.
     */
    private final int CAMERA_REQUEST = 20;
    AvenirRomanEditText edit_type, edit_price, edit_quantity;
    ImageView image;
    /**
     * Base64 JPEG of the chosen picture. It is null until a picture is picked, and save is refused
     * while it is null.
     */
    String encodedImage;
    String provider_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clip);
        AvenirRomanTextView titleText = findViewById(R.id.avenirRomanTextView3);
        titleText.setText("Add Product");
        edit_type = findViewById(R.id.edit_type);
        edit_price = findViewById(R.id.edit_price);
        edit_quantity = findViewById(R.id.edit_quantity);
        image = findViewById(R.id.image);
        SharedPreferences shared = getSharedPreferences("key1", Context.MODE_PRIVATE);
        // Empty when no user name is stored; it is sent as providerusername.
        provider_name = shared.getString("USER_NAME", "");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btbrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        Button btn_saveproduct = findViewById(R.id.btn_saveproduct);
        btn_saveproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first empty field, so only one error shows at a time.
                if (edit_type.getText().toString().isEmpty()) {
                    edit_type.setError("Please Enter Product Type");
                } else if (edit_price.getText().toString().isEmpty()) {
                    edit_price.setError("Please Enter Price");
                } else if (edit_quantity.getText().toString().isEmpty()) {
                    edit_quantity.setError("Please Enter Quantity");
                } else if (encodedImage == null) {
                    Toast.makeText(AddClipActivity.this, "Please Select Insert Image", Toast.LENGTH_SHORT).show();
                } else {
                    save();
                }
            }
        });
    }

    void save() {
        if (!AJUtils.isNetworkAvailable(this)) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), this);
        } else {
            AJUtils.showCustomProgressRequestDialog(this, getString(R.string.Please_Wait), true, null);
            HashMap<String, String> mapm = new HashMap<String, String>();
            mapm.put("url", Const.ServiceType.BRAIDINGAT);
            mapm.put("providerusername", provider_name);
            mapm.put("type", edit_type.getText().toString());
            mapm.put("price", edit_price.getText().toString());
            mapm.put("quantity", edit_quantity.getText().toString());
            mapm.put("image", encodedImage);
            // The reply arrives in onTaskCompleted under service code PLIST.
            new HttpRequester(this, mapm, Const.ServiceCode.PLIST, this);
        }
    }

    private void selectImage() {
        final CharSequence[] options = { getString(R.string.Take_Photo), getString(R.string.Gallery), getString(R.string.Cancel) };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                } else if (item == 1) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the earlier picture and encodedImage unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            // Without an output URI, the camera returns only a small thumbnail bitmap in the
            // "data" extra.
            image.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == 2) {
            image.setImageURI(data.getData());
        }
        // setImageURI can leave no drawable, or one that is not a BitmapDrawable. Then there is
        // nothing to encode, so the pick is refused and encodedImage is cleared.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            encodedImage = null;
            Toast.makeText(this, "Please Select Insert Image", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 40 keeps the upload small. Base64.DEFAULT also wraps the text with line
        // breaks every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
        encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        // The dialog closes first, so it is gone even if the reply is not JSON and parsing throws.
        AJUtils.removeCustomProgressRequestDialog();
        switch (serviceCode) {
            case Const.ServiceCode.PLIST:
                JSONObject jsonObject = new JSONObject(response);
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // Any status other than "1" shows the server message and keeps the form filled for
                // another try.
                if (jsonObject.getString("status").equals("1")) {
                    // Set before the dashboard starts so that it opens on the product grid.
                    LoginActivity.mainfregment = "weavingtype";
                    Intent mIntent = new Intent(AddClipActivity.this, CustomerDashboard.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation,
                            R.anim.translaction1).toBundle();
                    startActivity(mIntent, bndlanimation);
                    finish();
                }
                break;
        }
    }
}
