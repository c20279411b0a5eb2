/*
 * Customer registration step whose single Next button leads to SecurtyPolicesPB. onCreate sets the
 * background from the display rotation. It then sets Next to start that screen with the slide
 * animation and stack-clearing flags.
 */
package cyreza.thaw.Registration.customer;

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

import cyreza.thaw.CommonActivity.SecurtyPolicesPB;
import cyreza.thaw.R;

public class EwaAppCustomer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewa_app_customer);
        LinearLayout linearLayout = findViewById(R.id.ewaapp_customer);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bggirl);
        Drawable landscape = res.getDrawable(R.drawable.bglandscape);
        WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 are landscape; every other value uses the portrait drawable.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0)
            linearLayout.setBackgroundDrawable(portrait);
        else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            linearLayout.setBackgroundDrawable(landscape);
        else
            linearLayout.setBackgroundDrawable(portrait);
        // Next is the only control given a listener, and the screen reads no input before moving
        // on.
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // Both makeCustomAnimation and the startActivity overload that takes a Bundle need API
            // 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EwaAppCustomer.this, SecurtyPolicesPB.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(EwaAppCustomer.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                // If SecurtyPolicesPB is already in the task, CLEAR_TOP finishes everything above
                // it, including this screen, and brings that entry to the top, so Back from it
                // does not come here. If it is absent, a new one is added on top and this screen
                // remains below.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent, bndlanimation);
            }
        });

    }
}
