/*
 * Shows the pro plan's limits and returns to ChoosePartnerShip when next is tapped. onCreate sets
 * a background from the display rotation and wires the button. It then renders the propartner HTML
 * string and fills four TextViews from the "pro_partner" preferences file. The file is read only
 * once, here, so later writes to it do not change an open screen.
 */
package cyreza.thaw.PartnerShip;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyreza.thaw.R;

//##########################***PROPARTNERSHIP2******##################
public class EwappProPartner2 extends AppCompatActivity {
    /**
     * These views hold the image, video, advert and worker counts; they are assigned and filled
     * only inside onCreate.
     */
    TextView txtimage;
    TextView txtvideo;
    TextView textadverts;
    TextView textworker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_pro_partner2);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_pro_partner2);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is checked once. Sideways, as ROTATION_90 or ROTATION_270, selects
        // landslogo, and any other rotation selects bg.
        int rotation = display.getRotation();
        // for portrait
        if(rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(drawable_portraitview);
        }
        //for lanscape
        else if (rotation == Surface.ROTATION_90|| rotation == Surface.ROTATION_270){
            linearLayout.setBackgroundDrawable(drawable_landscapeview);
        }
        else{
            linearLayout.setBackgroundDrawable(drawable_portraitview);
        }

        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // The annotation ties this code to API 16, the level that added
            // ActivityOptions.makeCustomAnimation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappProPartner2.this, ChoosePartnerShip.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappProPartner2.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP returns to an existing ChoosePartnerShip in the task and closes
                    // this screen and any others above it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });
        //pro partner
        TextView proText= findViewById(R.id.textpro);
        // fromHtml turns the tags in the propartner string into styled spans instead of showing
        // them as literal text.
        proText.setText(Html.fromHtml(getString(R.string.propartner)));

        // The file name "pro_partner" must match the file written elsewhere, or all four fields
        // stay blank.
        SharedPreferences pro_partner=getSharedPreferences("pro_partner", MODE_PRIVATE);
        txtimage= findViewById(R.id.primage);
        // getString needs each value to be stored as a String; a value stored as an int would
        // throw ClassCastException here, and a missing key gives the null default.
        txtimage.setText(pro_partner.getString("noOfImageAllowed", null));
        //VIDEOS
        txtvideo= findViewById(R.id.prvideo);
        txtvideo.setText(pro_partner.getString("noOfVideo", null));
        //ADVERTISE
        textadverts= findViewById(R.id.pradve);
        textadverts.setText(pro_partner.getString("noOfAdvert", null));
        textworker= findViewById(R.id.pnworker);
        // The worker count is read the same way as the other three counts and shown in pnworker.
        textworker.setText(pro_partner.getString("noOfWorkers", null));
    }
}
