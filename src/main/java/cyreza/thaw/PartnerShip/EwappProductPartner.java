/*
 * Shows the first product-partnership screen and opens EwappProductPartner2 when next is tapped.
 * onCreate inflates the layout, then sets the root LinearLayout's background from the display
 * rotation, then attaches the click listener, in that order. The activity keeps no fields, and its
 * only effect beyond the screen is starting the next activity.
 */
package cyreza.thaw.PartnerShip;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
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

import cyreza.thaw.R;

//##########################***PRODUCT PARTNERSHIP******##################
public class EwappProductPartner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_product_partner);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_product_partner);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        // Both images are loaded before the rotation check, which applies only one of them.
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is read a single time per onCreate. For example, ROTATION_270 selects
        // landslogo, while ROTATION_180 reaches the else branch and selects bg.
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
            // The annotation marks this code as needing API 16, where startActivity with an
            // options Bundle is available.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappProductPartner.this, EwappProductPartner2.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappProductPartner.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP reuses an EwappProductPartner2 already in the task, closing the
                    // screens above it instead of stacking another copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });



    }
}
