/*
 * Yes/No registration step in which tapping a radio button swaps which action button is visible.
 * Tapping Yes shows Next and hides Finish, and tapping No does the reverse. Next opens
 * SelectProduct with a slide animation only when Yes is checked, and Finish opens PopUpActivity.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cyreza.thaw.CommonActivity.PopUpActivity;
import cyreza.thaw.R;

public class ProductSellBuy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sell_buy);
        LinearLayout linearLayout = findViewById(R.id.sellandbuy);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 are landscape; ROTATION_0 and ROTATION_180 use the portrait
        // image.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0)
            linearLayout.setBackgroundDrawable(portrait);
        else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            linearLayout.setBackgroundDrawable(landscape);
        else
            linearLayout.setBackgroundDrawable(portrait);
        // This is final because the Next listener reads its state. rb_no is only used to register
        // a listener, so it needs no such access.
        final RadioButton rb_yes = findViewById(R.id.rb_yes1);
        RadioButton rb_no = findViewById(R.id.rb_no2);
        // Both buttons are final so the radio listeners can change their visibility.
        final Button bt_next = findViewById(R.id.bt_next);
        final Button bt_finish = findViewById(R.id.bt_finish);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // The animated startActivity overload and makeCustomAnimation are API 16 calls.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (rb_yes.isChecked()) {
                    Intent intent = new Intent(ProductSellBuy.this, SelectProduct.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(ProductSellBuy.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);

                } else {
                    // Any click made while Yes is unchecked ends up here, including before either
                    // radio button has been tapped.
                    Toast.makeText(ProductSellBuy.this, "Select one", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rb_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping the buttons keeps only one action reachable. After No the screen can
                // only be finished, and after Yes it can only be continued.
                bt_finish.setVisibility(View.VISIBLE);
                bt_next.setVisibility(View.GONE);
            }
        });
        rb_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_finish.setVisibility(View.GONE);
                bt_next.setVisibility(View.VISIBLE);
            }
        });

        // startActivity is called without an options Bundle here, so this listener needs no API 16
        // annotation and uses the default transition.
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductSellBuy.this, PopUpActivity.class);
                startActivity(intent);
            }
        });
    }
}
