/*
 * Lets the user choose cash, credit or both, keeps a select-all toggle in step with the two boxes,
 * and moves on to ConfirmAddress once at least one is checked. selectAllState is a static flag: s
 * means the toggle will check both next, d means it will uncheck both, and the toggle's label
 * follows it. The checkbox listeners change the flag only when a click makes both boxes checked,
 * or unchecks one of two checked boxes. The finish button branches on IdentityType.status, but
 * each branch goes to ConfirmAddress and differs only in animation and intent flags.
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
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.R;

public class Payment extends AppCompatActivity {
    CheckBox credit, cash, cb1, cb2, cb3;
    /**
     * Because the field is static, onCreate must reset it. Otherwise a value left by an earlier
     * instance would leave the toggle out of step with the new boxes.
     */
    public static String selectAllState = "s";
    TextView selectall;
    private PopupWindow pw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_payment);
        selectAllState = "s"; // both boxes start unchecked
        cash = findViewById(R.id.cash);
        selectall = findViewById(R.id.selectall);
        credit = findViewById(R.id.credit);

        RelativeLayout relativeLayout= findViewById(R.id.customerpayment);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                relativeLayout.setBackgroundDrawable(portrait);
                break; //portrait
            case Surface.ROTATION_180:
                relativeLayout.setBackgroundDrawable(portrait);
                break; //portrait reverse
            case Surface.ROTATION_90:
                relativeLayout.setBackgroundDrawable(landscape);
                break; //landscape

            case Surface.ROTATION_270:
                relativeLayout.setBackgroundDrawable(landscape);
                break; //landscape reverse
            default:
                relativeLayout.setBackgroundDrawable(portrait);
                break;
        }

        cash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("x3" + cash.isChecked());

                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state. Checking cash while credit is on means both are on, so the flag
                // becomes d and the label shows DeSelect.
                if (cash.isChecked()) {
                    if (credit.isChecked()) {
                        System.out.println("y1");
                        selectAllState = "d";
                        selectall.setText(R.string.DeSelect);

                    } else {
                        System.out.println("y3");
                    }
                    System.out.println("x1");
                    // setChecked with the box's current value changes nothing.
                    cash.setChecked(true);

                } else {
                    // Unchecking cash while credit stays on breaks the all-checked state, so the
                    // flag returns to s and the label to Select. If credit was off too, both are
                    // now off and the flag, already s, is left alone.
                    if (credit.isChecked()) {
                        System.out.println("y1");
                        selectAllState = "s";
                        selectall.setText(R.string.Select);
                    } else {
                        System.out.println("y3");
                    }
                    System.out.println("x2");
                    cash.setChecked(false);
                }
            }
        });
        credit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Mirror of the cash listener, with the two boxes' roles swapped.
                if (credit.isChecked()) {
                    if (cash.isChecked()) {
                        System.out.println("y1");
                        selectAllState = "d";
                        selectall.setText(R.string.DeSelect);

                    } else {
                        System.out.println("y3");
                    }
                    System.out.println("x1");
                    credit.setChecked(true);

                } else {
                    if (cash.isChecked()) {
                        System.out.println("y1");
                        selectAllState = "s";
                        selectall.setText(R.string.Select);
                    } else {
                        System.out.println("y3");
                    }
                    System.out.println("x2");
                    credit.setChecked(false);
                }
            }
        });

        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDeselectAll();
            }
        });
        Button bt_finish = findViewById(R.id.bt_finish);
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Only P, B and C lead anywhere. With status null or any other value the click
                // does nothing, not even the toast.
                if (IdentityType.status == "P"){

                // Cash is tested first, so with both boxes checked the cash branch runs; both
                // branches open the same screen.
                if (cash.isChecked()) {
                    Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(Payment.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    // CLEAR_TOP together with NEW_TASK brings forward an existing ConfirmAddress
                    // and closes the activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    Payment.this.startActivity(intent, bndlanimation);
                } else if (credit.isChecked()) {
                    Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(Payment.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    Payment.this.startActivity(intent, bndlanimation);
                } else {
                    Toast.makeText(Payment.this, getString( R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                }
                }else if (IdentityType.status == "B"){
                    if (cash.isChecked()) {
                        Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(Payment.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        Payment.this.startActivity(intent, bndlanimation);
                    } else if (credit.isChecked()) {
                        // This path passes no animation bundle and no flags, so ConfirmAddress
                        // opens with the default transition on top of this screen.
                        Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                        Payment.this.startActivity(intent);
                    } else {
                        Toast.makeText(Payment.this, getString( R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                    }

                }else if (IdentityType.status == "C"){
                    if (cash.isChecked()) {
                        Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(Payment.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        // The customer cash branch adds no intent flags, unlike the other checked
                        // branches.
                        Payment.this.startActivity(intent, bndlanimation);
                    } else if (credit.isChecked()) {
                        Intent intent = new Intent(Payment.this, ConfirmAddress.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(Payment.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        Payment.this.startActivity(intent, bndlanimation);
                    } else {
                        Toast.makeText(Payment.this, getString( R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                    }

                }



            }
        });


    }

    /**
     * s checks both boxes and switches to d; d unchecks both and switches to s. Example: from s,
     * one tap leaves both checked with DeSelect shown, and a second tap leaves both unchecked with
     * Select shown. setChecked does not fire the boxes' OnClickListeners, so they cannot change
     * the flag during the toggle. Any value other than s or d is left as it is.
     */
    void selectDeselectAll() {
        if (selectAllState == "s") {
            selectAllState = "d";
            credit.setChecked(true);
            cash.setChecked(true);
            selectall.setText(R.string.DeSelect);
        } else if (selectAllState == "d") {
            selectAllState = "s";
            credit.setChecked(false);
            cash.setChecked(false);
            selectall.setText(R.string.Select);
        }
    }
}
