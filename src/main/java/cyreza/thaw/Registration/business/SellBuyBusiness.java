/*
 * Lets the user choose a provider or a seller role with two radio buttons and one Next button.
 * onCreate sets the background by rotation, and Next then branches on whichever button is checked.
 * Provider opens SecurtyPolicesPB with the slide animation, seller opens PopUp with the default
 * transition, and no selection shows a toast.
 */
package cyreza.thaw.Registration.business;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cyreza.thaw.CommonActivity.SecurtyPolicesPB;
import cyreza.thaw.R;
import cyreza.thaw.others.PopUp;

public class SellBuyBusiness extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_buy_business);
        RelativeLayout relativeLayout = findViewById(R.id.activity_identity_type);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 are landscape; all other values fall back to the portrait
        // background.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0)
            relativeLayout.setBackgroundDrawable(portrait);
        else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            relativeLayout.setBackgroundDrawable(landscape);
        else
            relativeLayout.setBackgroundDrawable(portrait);
        final RadioGroup group = findViewById(R.id.rb_radio);
        final RadioButton rd_provider = findViewById(R.id.rd_provider);
        final RadioButton rd_seller = findViewById(R.id.rd_seller);
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // The annotation covers the provider branch, which uses the API 16 ActivityOptions
            // call and the two-argument startActivity.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The checked state is read when Next is clicked rather than tracked with
                // listeners, so the latest tap decides. Provider is tested first.
                if (rd_provider.isChecked()){
                    Intent intent = new Intent(SellBuyBusiness.this, SecurtyPolicesPB.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(SellBuyBusiness.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                }else if (rd_seller.isChecked()){
                    // The seller path starts PopUp without an options Bundle and makes no API 16
                    // call.
                    Intent intent = new Intent(SellBuyBusiness.this, PopUp.class);
                    startActivity(intent);
                }else {
                    // This runs when neither role is checked. The screen stays where it is until a
                    // choice is made.
                    Toast.makeText(SellBuyBusiness.this, " Please Select one", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
