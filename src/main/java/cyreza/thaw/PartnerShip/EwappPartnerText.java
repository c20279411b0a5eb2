/*
 * Shows the partnership explanation text and opens ChoosePartnerShip when next is tapped. onCreate
 * inflates the layout, then sets the root view's background from the display rotation, then wires
 * the button. It is the second step after EwAppPartner. Unlike the other screens, it launches its
 * target with no-history rather than clearing the stack.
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

//######################**** PARTNERSHIP CLASS TEXT *** ##############################
public class EwappPartnerText extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_partner_text);
        LinearLayout linearLayout= findViewById(R.id.partnertext);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        // Both drawables are fetched up front, and only one is attached, depending on the rotation
        // read below.
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Example: with the device held in landscape, the rotation is ROTATION_90 or ROTATION_270,
        // so landslogo is used; ROTATION_180 falls through to bg.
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
            // The annotation limits this code to API 16 and above, where ActivityOptions and
            // startActivity with options were introduced.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                Intent i = new Intent(EwappPartnerText.this, ChoosePartnerShip.class);

                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(EwappPartnerText.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();

                // NO_HISTORY keeps the launched ChoosePartnerShip off the back stack once the user
                // leaves it, so Back from a later screen skips over it.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(i,bndlanimation);
            }
        });
    }
}
