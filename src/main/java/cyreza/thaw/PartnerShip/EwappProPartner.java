/*
 * Shows the first pro-partnership screen and opens EwappProPartner2 when next is tapped. In
 * onCreate, the layout is inflated, then the root LinearLayout gets a background chosen from the
 * display rotation, then the button listener is set. No fields or shared state are used.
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

//##########################***PROPARTNERSHIP******##################
public class EwappProPartner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_pro_partner);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_pro_partner);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        // Both the portrait and the landscape image are loaded, and only the one chosen below is
        // applied.
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is read once. ROTATION_90 and ROTATION_270 give landslogo; every other
        // value, including ROTATION_180, gives bg.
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
            // The annotation marks the listener as needing API 16, where the options-bundle
            // startActivity call used here exists.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappProPartner.this, EwappProPartner2.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappProPartner.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // With CLEAR_TOP, an EwappProPartner2 already in the task is brought forward
                    // and the activities above it are closed, rather than a duplicate being added.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });



    }
}
