/*
 * Asks the user to pick personal, business or customer, records the choice in two static fields,
 * and opens the matching next screen. status holds a one-letter code, P, B or C, that Categories
 * and Payment read later to choose text and routing. usertype holds a word form of the same
 * choice. Both are static, so they outlive this activity and keep the last choice until another is
 * made.
 */
package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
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

import cyreza.thaw.R;
import cyreza.thaw.Registration.business.SellBuyBusiness;
import cyreza.thaw.Registration.customer.EwaAppCustomer;

public class IdentityType extends AppCompatActivity {
    /**
     * Set only after the next screen is started, to personal, business or customer. It keeps its
     * earlier value when nothing is checked.
     */
    public static String usertype;
    /**
     * Null until the first choice. Until then, screens that compare it against P, B or C match
     * none of their branches.
     */
    public static String status =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_type);
        final RadioGroup group = findViewById(R.id.rb_radio);
        final RadioButton rd_personal = findViewById(R.id.rd_personal);
        final RadioButton rd_business = findViewById(R.id.rd_business);
        final RadioButton rd_customer = findViewById(R.id.rd_customer);
        Button bt_next = findViewById(R.id.bt_next);
        RelativeLayout relativeLayout= findViewById(R.id.activity_identity_type);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_180:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_270:
                relativeLayout.setBackgroundDrawable(landscape);
                break;
            default:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
        }
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The buttons are tested in the order personal, business, customer, and only the
                // first checked one is acted on.
                if (rd_personal.isChecked()) {
                    // status is set before the next activity starts, so it is already in place
                    // when that screen's onCreate reads it.
                    status = "P";
                    Intent intent = new Intent(IdentityType.this, SecurtyPolicesPB.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(IdentityType.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    // With CLEAR_TOP, if the target activity already exists in the task, the
                    // activities above it are closed and it is brought forward rather than stacked
                    // again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IdentityType.this.startActivity(intent, bndlanimation);
                    usertype = "personal";
                 } else if (rd_business.isChecked()) {
                    status = "B";
                    Intent intent = new Intent(IdentityType.this, SellBuyBusiness.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(IdentityType.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IdentityType.this.startActivity(intent, bndlanimation);
                    usertype = "business";
                  } else if (rd_customer.isChecked()) {
                    status = "C";
                    Intent intent = new Intent(IdentityType.this,EwaAppCustomer.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(IdentityType.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IdentityType.this.startActivity(intent, bndlanimation);
                    usertype = "customer";
                }
                else {
                    // Nothing is checked, so status and usertype keep their earlier values.
                    Toast.makeText(IdentityType.this, getString(R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                }
                System.out.println("usertype"+usertype);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back finishes this screen without touching status or usertype.
        finish();
    }
}
