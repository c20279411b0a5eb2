/*
 * Shows the first classic-partnership screen and opens EwappClasicPartner2 when next is tapped.
 * onCreate runs three steps in order: it inflates the layout, sets the root LinearLayout's
 * background from the display rotation, and attaches the click listener. The activity keeps no
 * fields, and its only output is the intent it starts.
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

//##########################***CLASSICPARTNERSHIP******##################
public class EwappClassicPartner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_classic_partner);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_classic_partner);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        // Both images are loaded in advance, and the branch below keeps only one of them.
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is sampled once per onCreate. ROTATION_90 and ROTATION_270 choose
        // landslogo; ROTATION_0, ROTATION_180 and anything else choose bg.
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
            // The annotation marks this code as needing API 16, where
            // ActivityOptions.makeCustomAnimation first appeared.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    // The next screen's class is spelled EwappClasicPartner2, with one s, and it
                    // must match that class name exactly.
                    Intent i = new Intent(EwappClassicPartner.this, EwappClasicPartner2.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappClassicPartner.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP makes a tap reuse an EwappClasicPartner2 already in the task,
                    // closing the activities above it instead of stacking a new copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });



    }
}
