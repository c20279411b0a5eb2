/*
 * Asks the user to accept or decline a payment step through a Yes/No radio pair, with tappable
 * links to the terms, privacy and disclaimer screens. The background is picked once in onCreate
 * from the current display rotation. Next routes a "Yes" answer by the static IdentityType.status
 * to Payment or ConfirmAddress. Tapping "No" opens a confirmation dialog whose positive button
 * returns to LoginActivity and finishes this screen. One GestureDetector is shared by the three
 * link TextViews so that only a completed single tap opens a screen.
 */
package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;

public class PaymentTC extends AppCompatActivity {
    ProgressDialog progressdialog;
    /**
     * Kept as a field because the Next listener and its own click listener both read it; Next uses
     * it to tell "nothing selected" apart from "No chosen".
     */
    RadioButton rb_noP;
    /**
     * Shared by the three link views; each feeds it only its own touch events.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_tc);
        // SingleTapConfirm makes onTouchEvent report true for the finishing event of a single tap.
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        progressdialog = new ProgressDialog(PaymentTC.this.getApplicationContext());
        progressdialog.setMessage(getString(R.string.Please_Wait));
        Button bt_next = findViewById(R.id.bt_next);
        final RadioButton rb_yesP = findViewById(R.id.rb_yesP);
        rb_noP = findViewById(R.id.rb_noP);
        RadioGroup rb_group = findViewById(R.id.rb_radioP);
        LinearLayout linearLayout = findViewById(R.id.paymentTc);
        Resources resources = getResources();
        Drawable portrait = resources.getDrawable(R.drawable.bggirl);
        Drawable landscape = resources.getDrawable(R.drawable.bglandscape);
        final WindowManager window = (WindowManager) PaymentTC.this.getSystemService(Context.WINDOW_SERVICE);
        // getRotation yields one of the four Surface.ROTATION_* constants (0 to 3); for example
        // ROTATION_90 (1) selects the landscape image.
        int surfaceRotation = window.getDefaultDisplay().getRotation();
        // The modulo keeps the value in 0..3, and any unexpected value falls back to the portrait
        // image.
        switch (surfaceRotation % 4) {
            case Surface.ROTATION_0:
                linearLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_90:
                linearLayout.setBackgroundDrawable(landscape);
                break;
            case Surface.ROTATION_180:
                linearLayout.setBackgroundDrawable(portrait);
                break;
            case Surface.ROTATION_270:
                linearLayout.setBackgroundDrawable(landscape);
                break;
            default:
                linearLayout.setBackgroundDrawable(portrait);
        }
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Only a checked Yes leads anywhere; the target depends on IdentityType.status,
                // which is set elsewhere.
                if (rb_yesP.isChecked()) {
                    // "P" and "B" both open Payment, "C" opens ConfirmAddress, and any other
                    // status leaves the user on this screen with no message.
                    if (IdentityType.status == "P") {
                        Intent i = new Intent(PaymentTC.this,Payment.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                        // CLEAR_TOP finishes any activities above an existing Payment instance in
                        // the task instead of stacking a second copy.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i,bndlanimation);
                    }
                    else if (IdentityType.status == "B") {
                        Intent i=new Intent(PaymentTC.this,Payment.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i,bndlanimation);
                    }
                    else if (IdentityType.status == "C") {
                        Intent i=new Intent(PaymentTC.this,ConfirmAddress.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i,bndlanimation);
                    }
                } else if (!rb_noP.isChecked()) {
                    Toast.makeText(PaymentTC.this, getString(R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs on every click of No, including re-clicks when it is already checked, so the dialog
        // can reappear.
        rb_noP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });
        TextView tvTermCondition = findViewById(R.id.terms);
        tvTermCondition.setOnTouchListener(new View.OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press, drag or scroll over the text returns false here, so only a finished
                // single tap starts the terms screen.
                if (gestureDetector.onTouchEvent(event)) {
                    Intent intent = new Intent(PaymentTC.this, TermPrivacyCondition.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                    return true;
                }
                return false;
            }
        });
        TextView tvprivacy = findViewById(R.id.policy);
        tvprivacy.setOnTouchListener(new View.OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same single-tap rule as the terms link, opening the privacy screen.
                if (gestureDetector.onTouchEvent(event)) {
                    Intent intent = new Intent(PaymentTC.this, PrivatePolicy.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                    return true;
                }
                return false;
            }
        });
        TextView tvdisclamier = findViewById(R.id.disclamier);
        tvdisclamier.setOnTouchListener(new View.OnTouchListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same single-tap rule, opening the disclaimer screen.
                if (gestureDetector.onTouchEvent(event)) {
                    Intent intent = new Intent(PaymentTC.this, DisclamierActivity.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(PaymentTC.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Builds and shows a Yes/No dialog; Yes leaves for the login screen and No just closes the
     * dialog, leaving the No radio checked.
     */
    private void callAlertDialoge() {
        android.support.v7.app.AlertDialog.Builder alertDialog;
        alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
        // Alert Dialog Title
        alertDialog.setTitle(R.string.con_log);
        // Alert Dialog Message
        alertDialog.setMessage(R.string.are_you_sure);
        // Alert Dialog Icon
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);
        // On pressing Yes button
        alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The login screen is started before finish(), and finishing keeps Back from
                // returning to this screen.
                startActivity(new Intent(PaymentTC.this, LoginActivity.class));
                PaymentTC.this.finish();
                Toast.makeText(PaymentTC.this.getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog only; the radio selection is not reset.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Only onSingleTapUp is overridden to return true, so the detector confirms a tap as soon as
     * the finger lifts, without waiting to rule out a double tap.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
