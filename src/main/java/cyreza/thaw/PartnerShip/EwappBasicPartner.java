/*
 * Shows the first basic-partnership screen, with a background that follows the display rotation,
 * and opens EwappBasicPartner2 when next is tapped. onCreate does all the work in order: it
 * inflates the layout, sets the root LinearLayout's background, then attaches the click listener.
 * No state is shared outside the views.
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

//##########################***BASICPARTNERSHIP******##################
public class EwappBasicPartner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_basic_partner);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_basic_partner);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        // Both drawables are loaded before the rotation is known, and only one of them is attached
        // to the view.
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is read once here. ROTATION_90 or ROTATION_270 selects landslogo;
        // ROTATION_0, ROTATION_180 and any other value select bg.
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
            // This marks the listener as needing API 16, where ActivityOptions and the
            // two-argument startActivity were added.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappBasicPartner.this, EwappBasicPartner2.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappBasicPartner.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP closes any activities stacked above an existing EwappBasicPartner2
                    // in the task, so repeated taps do not pile up copies of the detail screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });



    }
}
