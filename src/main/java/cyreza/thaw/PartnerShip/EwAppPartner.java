/*
 * Shows the first partnership screen and moves on to EwappPartnerText when the next button is
 * tapped. onCreate inflates the layout, then picks a background for its root LinearLayout from the
 * current display rotation, then wires the button. Nothing is kept in fields, so all state lives
 * in the views.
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

//######################**** PARTNERSHIP CLASS *** ##############################
public class EwAppPartner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ew_app_partner);

       LinearLayout linearLayout= findViewById(R.id.ewa_app_partner);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Rotation is counted from the display's natural orientation and is read only here, so the
        // background is picked once each time onCreate runs. For example, ROTATION_180 matches
        // neither test and falls to the else branch, which uses bg.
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
        Button bt_next= findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // ActivityOptions and startActivity(Intent, Bundle) exist only from API 16, which this
            // annotation records for the lint check.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                   Intent i = new Intent(EwAppPartner.this, EwappPartnerText.class);
                    // The first animation plays on the screen being opened and the second on this
                    // one as it leaves.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwAppPartner.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();

                    // With CLEAR_TOP, if an EwappPartnerText is already in the task, the
                    // activities above it are closed before it is shown again, instead of another
                    // copy being stacked.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i,bndlanimation);

            }
        });



    }
}
