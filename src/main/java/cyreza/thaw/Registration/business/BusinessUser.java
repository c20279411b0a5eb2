/*
 * Registration step that asks a yes/no question with two radio buttons and also offers a button to
 * the EwAppPartner screen. onCreate picks the background from the display rotation and then sets
 * up every listener. Next opens ConfirmAddress only when Yes is checked, and it shows a toast when
 * neither button is checked. A tap on No opens the exit dialog built by callAlertDialoge: YES
 * finishes the screen and sends the task back, while NO clears the No selection.
 */
package cyreza.thaw.Registration.business;

import android.app.ActivityOptions;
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
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cyreza.thaw.CommonActivity.ConfirmAddress;
import cyreza.thaw.PartnerShip.EwAppPartner;
import cyreza.thaw.R;

public class BusinessUser extends AppCompatActivity {
            /**
             * This is a field, unlike the Yes button, because the dialog's NO handler in
             * callAlertDialoge unchecks it outside onCreate.
             */
            RadioButton rb_noP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_user);
        Button bt_next = findViewById(R.id.bt_next);
        Button bt_click = findViewById(R.id.clickhere);
        // It is final so the anonymous Next listener can read its checked state.
        final RadioButton rb_yesP = findViewById(R.id.rb_yesP);
        rb_noP = findViewById(R.id.rb_noP);
        LinearLayout linearLayout = findViewById(R.id.ewa_app_barber);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bggirl);
        Drawable landscape = res.getDrawable(R.drawable.bglandscape);
        WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        // ROTATION_90 and ROTATION_270 are the sideways positions, so ROTATION_0 and ROTATION_180
        // both get the portrait background.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0)
            linearLayout.setBackgroundDrawable(portrait);
        else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
            linearLayout.setBackgroundDrawable(landscape);
        else
            linearLayout.setBackgroundDrawable(portrait);

        bt_click.setOnClickListener(new View.OnClickListener() {
            // makeCustomAnimation and the startActivity overload that takes an options Bundle
            // exist only from API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The partner screen opens whatever the radio buttons hold, sliding in with the
                // translation and translaction1 animations.
                Intent intent = new Intent(BusinessUser.this, EwAppPartner.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(BusinessUser.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(intent, bndlanimation);
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Only Yes moves the flow forward. If nothing is checked, the toast below asks for
                // a choice.
                if (rb_yesP.isChecked()) {
                    Intent intent = new Intent(BusinessUser.this, ConfirmAddress.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(BusinessUser.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                } else if (rb_noP.isChecked()) {
                    // "No" is handled by its own click listener
                } else {
                    Toast.makeText(BusinessUser.this, "Please Select one", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // onClick fires on every tap of No, even when No is already checked, so each tap shows a
        // new dialog.
        rb_noP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();
            }
        });

    }
    /**
     * Builds and shows a confirmation dialog. The button the user picks decides whether the screen
     * closes or the No answer is undone.
     */
    private void callAlertDialoge() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BusinessUser.this);

        // Setting Dialog Title
        alertDialog.setTitle("Confirm Exit...");

        // Setting Dialog Message
        alertDialog.setMessage("Are you sure you want exit this?");

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // finish removes this screen. moveTaskToBack(true) then moves the whole task
                // behind other apps even if this activity is not its root, so earlier screens in
                // the task stay alive but hidden.
                finish();
                moveTaskToBack(true);


            }
        });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Unchecking No leaves the question unanswered, so a later Next shows the toast
                // unless Yes is picked. Cancelling the dialog with Back skips this handler and
                // leaves No checked.
                rb_noP.setChecked(false);
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
