/*
 * Asks a yes/no question with two radio buttons and routes on the answer. With "yes" checked, the
 * next button opens ConfirmAddress with a slide animation. Picking "no" opens an exit confirmation
 * straight away, through that radio button's own click listener rather than the next button. The
 * dialog either closes the screen and sends the task to the background, or unchecks "no" so the
 * question is open again. The background picture is chosen once in onCreate from the display's
 * rotation.
 */
package cyreza.thaw.Registration.personal;

import android.app.ActivityOptions;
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
import cyreza.thaw.R;

public class PersonalUser extends AppCompatActivity {
    /**
     * Kept as a field rather than a local because callAlertDialoge unchecks it when the user
     * declines to exit.
     */
    RadioButton rb_noP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_user);

        Button bt_next = findViewById(R.id.bt_next);
        final RadioButton rb_yesP = findViewById(R.id.rb_yesP);
        rb_noP = findViewById(R.id.rb_noP);

        LinearLayout linearLayout = findViewById(R.id.personal);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bggirl);
        Drawable landscape = res.getDrawable(R.drawable.bglandscape);

        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        // The choice follows the display rotation, not the window's shape. ROTATION_0 and
        // ROTATION_180 (the else branch) get the portrait picture; ROTATION_90 and ROTATION_270
        // get the landscape one.
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(portrait);
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            linearLayout.setBackgroundDrawable(landscape);
        } else {

            linearLayout.setBackgroundDrawable(portrait);

        }


        bt_next.setOnClickListener(new View.OnClickListener() {
            // ActivityOptions.makeCustomAnimation needs API 16, which this annotation records for
            // the handler.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                if (rb_yesP.isChecked()) {

                    Intent intent = new Intent(PersonalUser.this, ConfirmAddress.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    // With CLEAR_TOP, if ConfirmAddress is already in the task, the activities
                    // above it are closed first instead of a second copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent, bndlanimation);
                } else if (rb_noP.isChecked()) {
                    // the "no" choice is handled by rb_noP's own click listener
                } else {
                    // Reached when neither button is checked, for example after the exit dialog's
                    // NO has unchecked rb_noP.
                    Toast.makeText(PersonalUser.this, " Please select one", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rb_noP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAlertDialoge();

            }
        });
    }

    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PersonalUser.this);


        alertDialog.setTitle("Confirm Exit...");


        alertDialog.setMessage("Are you sure you want exit this?");


        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish ends this screen, then moveTaskToBack(true) sends the whole task
                        // behind other apps, even when this activity is not the task's root.
                        finish();
                        moveTaskToBack(true);

                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Unchecking keeps "no" from staying selected after the user backs out, so
                        // the next button shows the toast until "yes" is picked.
                        rb_noP.setChecked(false);
                        dialog.cancel();
                    }
                });


        alertDialog.show();


    }
}
