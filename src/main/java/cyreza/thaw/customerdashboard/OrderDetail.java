/*
 * Shows one order's provider name, email, contact, address, location and price, all read from the
 * launching Intent's extras, plus a profile image loaded by Glide. onCreate picks a portrait or
 * landscape background from the current display rotation, reads the extras, and then binds them to
 * the text views through setdata. The header offers back, which only finishes, and logout, which
 * confirms in a dialog before opening LoginActivity.
 */
package cyreza.thaw.customerdashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import custom.AvenirRomanTextView;

public class OrderDetail extends AppCompatActivity {

    /**
     * Values come from the Intent extras; a key missing from the extras leaves its field null and
     * its view empty.
     */
    String provider_name;
    String provider_email;
    String contact;
    String store_address;
    String stroe_location;
    String price;
    AvenirRomanTextView provider_namet;
    AvenirRomanTextView provider_emailt;
    AvenirRomanTextView provider_contactt;
    AvenirRomanTextView provider_addresst;
    AvenirRomanTextView provider_locationt;
    AvenirRomanTextView provider_pricet;
    private SharedPreferences sharedPreferences;
    private CircularImageView circularImageView;
    String ProfileImage;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        circularImageView = findViewById(R.id.circularImageView);
        // Opened under the "key1" name, a different file from the "pd" preferences MapsActivity
        // writes.
        sharedPreferences = getApplicationContext().getSharedPreferences("key1", MODE_PRIVATE);


        LinearLayout linearLayout = findViewById(R.id.activity_order_detail);
        Resources res = getResources();

        // Both backgrounds are loaded up front, though only one of them is applied.
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        int rotation = display.getRotation();
        // ROTATION_0 and any rotation other than 90 or 270 (that is, ROTATION_180) get the
        // portrait image; the two sideways rotations get the landscape one.
        if (rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(portrait);
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            linearLayout.setBackgroundDrawable(landscape);
        } else {
            linearLayout.setBackgroundDrawable(portrait);
        }
        // getExtras returns null when the Intent carries no extras, so the next line throws
        // NullPointerException unless the caller supplied them.
        Bundle argument = this.getIntent().getExtras();
        provider_name = argument.getString("provider_name");
        provider_email= argument.getString("provider_email");
        contact= argument.getString("contact");
        store_address= argument.getString("store_address");
        stroe_location= argument.getString("store_location");
        price = argument.getString("price");
        ProfileImage = argument.getString("Image_url");
        // The raw price text appears briefly as a toast as well as in the price view.
        Toast.makeText(this, price, Toast.LENGTH_SHORT).show();
        System.out.print("ProfileImage"+ProfileImage);

        try {
            // no_image is shown while loading and if loading fails; an IllegalArgumentException
            // from Glide is caught and logged so the screen still opens.
            Glide.with(OrderDetail.this).load(ProfileImage)
                    .centerCrop()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(circularImageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        ImageView iv_back= findViewById(R.id.iv_back);
        provider_namet= findViewById(R.id.provider_name);
        provider_emailt= findViewById(R.id.provider_email);
        provider_contactt= findViewById(R.id.provider_contact);
        provider_addresst= findViewById(R.id.provider_address);
        provider_locationt= findViewById(R.id.provider_location);
        provider_pricet= findViewById(R.id.provider_price);

        // Must run after the findViewById calls above, because setdata writes straight into those
        // views.
        setdata();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });
        ImageView iv_logout= findViewById(R.id.logout);
        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
    }
    void setdata()
    {
        provider_namet.setText(provider_name);
        provider_emailt.setText(provider_email);
        provider_contactt.setText(contact);
        provider_addresst.setText(store_address);
        provider_locationt.setText(stroe_location);
        provider_pricet.setText(price);

    }

    /**
     * Yes opens LoginActivity, finishes this screen and shows the logout toast, while No only
     * closes the dialog.
     */
    private void callAlertDialoge(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                startActivity(new Intent(OrderDetail.this,LoginActivity.class));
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
}
