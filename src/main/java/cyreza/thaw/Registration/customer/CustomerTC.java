/*
 * Customer registration step with a single Continue button that moves on to Categories. onCreate
 * chooses a portrait or landscape background from the current rotation. It then sets Continue to
 * start Categories with the slide animation and stack-clearing flags.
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

import cyreza.thaw.CommonActivity.Categories;
import cyreza.thaw.R;

public class CustomerTC extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_tc);
        LinearLayout linearLayout = findViewById(R.id.customerTC);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bggirl);
        Drawable landscape = res.getDrawable(R.drawable.bglandscape);
        WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 mean the device is sideways; the others are treated as portrait.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0)
            linearLayout.setBackgroundDrawable(portrait);
        else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            linearLayout.setBackgroundDrawable(landscape);
        else
            linearLayout.setBackgroundDrawable(portrait);
        // Continue is the only control given a listener, and no input is read before leaving.
        Button bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            // This guards the API 16 makeCustomAnimation call and the startActivity overload that
            // takes an options Bundle.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerTC.this, Categories.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(CustomerTC.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                // If Categories is already on the back stack, CLEAR_TOP finishes every activity
                // above it, this one included, and brings that entry to the top, so Back does not
                // return here. Otherwise a new Categories is pushed and this screen stays beneath
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent, bndlanimation);
            }
        });
    }
}
