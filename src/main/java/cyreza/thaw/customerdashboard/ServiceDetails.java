/*
 * Shows one provider's details, all taken from Intent extras: name, email, contact, address,
 * location and price as text, plus an image URL that Glide loads into a circular view. Nothing is
 * fetched. onCreate reads the extras, binds the views and only then calls setdata, which needs
 * those views. Back simply finishes, and logout confirms before opening the login screen.
 */
package cyreza.thaw.customerdashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

public class ServiceDetails extends AppCompatActivity {
    /**
     * Each holds the extra of the matching key, or null when that extra is absent.
     */
    String provider_name,provider_email,contact,store_address,stroe_location,price,Image_url;
    AvenirRomanTextView provider_namet,provider_emailt,provider_contactt,provider_addresst,provider_locationt,provider_pricet;
    private CircularImageView circularImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        LinearLayout linearLayout= findViewById(R.id.activity_service_details);
//Pick the background by screen rotation
        Resources res= getResources();
        Drawable portrait=res.getDrawable(R.drawable.bg);
        Drawable landscape=res.getDrawable(R.drawable.landslogo);
        circularImageView = findViewById(R.id.circularImageView);
        WindowManager window = (WindowManager)this.getSystemService(WINDOW_SERVICE);
        Display display =window.getDefaultDisplay();
        int orientation = display.getRotation();
        // Sideways rotations (90, 270) use the landscape drawable and upright ones (0, 180) use
        // the portrait drawable.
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
        // No try here: started without extras, bundle is null and the next line throws, so callers
        // must always pass a bundle.
        Bundle bundle=getIntent().getExtras();
        provider_name=bundle.getString("provider_name");
        provider_email=bundle.getString("provider_email");
        contact=bundle.getString("contact");
        store_address=bundle.getString("store_address");
        stroe_location=bundle.getString("store_location");
        price=bundle.getString("price");
        Image_url=bundle.getString("Image_url");
        try {
            // The no_image drawable shows while the image loads and stays if the load fails or the
            // URL is null.
            Glide.with(this)
                    .load(Image_url)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .centerCrop()
                    .into(circularImageView);

        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

        provider_namet= findViewById(R.id.provider_name);
        provider_emailt= findViewById(R.id.provider_email);
        provider_contactt= findViewById(R.id.provider_contact);
        provider_addresst= findViewById(R.id.provider_address);
        provider_locationt= findViewById(R.id.provider_location);
        provider_pricet= findViewById(R.id.provider_price);
        // Must follow the findViewById calls above, since setdata writes into those views.
        setdata();
        ImageView imageView= findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
        ImageView iv_back= findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Closes only this screen; no shared state is cleared here.
                finish();
            }
        });
    }
    /**
     * Copies each stored extra into its view unchanged, with no formatting of price or contact.
     */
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
     * Yes opens the login screen and finishes this activity; No just closes the dialog.
     */
    private void callAlertDialoge()
    {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(ServiceDetails.this);
        alertDialog.setTitle(R.string.con_log);
        alertDialog.setMessage(R.string.are_you_sure);
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(ServiceDetails.this,LoginActivity.class);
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
}
