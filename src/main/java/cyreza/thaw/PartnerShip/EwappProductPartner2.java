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
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyreza.thaw.R;

//##########################***PRODUCTPARTNERSHIP2******##################
public class EwappProductPartner2 extends AppCompatActivity {
    TextView txtimage;
    TextView txtvideo;
    TextView textadverts;
    TextView textworker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_product_partner2);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_product_partner2);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Only ROTATION_90 and ROTATION_270 count as landscape. The check runs in onCreate, so the
        // background matches the new orientation only when a rotation recreates the activity.
        int rotation = display.getRotation();
        //for lanscape
        if (rotation == Surface.ROTATION_90|| rotation == Surface.ROTATION_270){
            linearLayout.setBackgroundDrawable(drawable_landscapeview);
        }
        else{
            linearLayout.setBackgroundDrawable(drawable_portraitview);
        }

        // The limits ChoosePartnerShip stored from getsubscriptiontypes for the product plan.
        SharedPreferences product_partner=getSharedPreferences("product_partner", MODE_PRIVATE);
        //IMAGES
        txtimage= findViewById(R.id.prodimage);
        // A missing key yields null, and setText(null) leaves the view empty rather than failing.
        txtimage.setText(product_partner.getString("noOfImageAllowed", null));
        //VIDEOS
        txtvideo= findViewById(R.id.prodvideo);
        txtvideo.setText(product_partner.getString("noOfVideo", null));
        //ADVERTISE
        textadverts= findViewById(R.id.prodadve);
        textadverts.setText(product_partner.getString("noOfAdvert", null));
        textworker= findViewById(R.id.prodnworker);
        textworker.setText(product_partner.getString("noOfWorkers", null));

        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // ActivityOptions and startActivity with an options bundle need API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    // Back to plan selection, which now shows the product plan as chosen.
                    Intent i = new Intent(EwappProductPartner2.this, ChoosePartnerShip.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappProductPartner2.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP closes the screens above an existing ChoosePartnerShip instead of
                    // stacking a second one on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });
    }
}
