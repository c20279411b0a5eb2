/*
 * A yes/no screen that decides whether the order passes through AttachmentType. With "yes"
 * checked, the continue button opens AttachmentType; with "no", it goes straight to
 * PaymentActivity; with neither, it shows a toast. Both moves use the same slide animation but
 * different launch flags. The header title is set in code and the background is picked once from
 * the display rotation. The back icon just finishes the screen, and the logout icon asks for
 * confirmation before opening LoginActivity.
 */
package cyreza.thaw.customerdashboard;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;

import custom.AvenirRomanTextView;

public class BradingWeaving extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brading_weaving);
        LinearLayout linearLayout = findViewById(R.id.activity_brading_weaving);
        Resources res = getResources();
        Drawable portrait = res.getDrawable(R.drawable.bg);
        Drawable landscape = res.getDrawable(R.drawable.landslogo);

        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        int rotation = display.getRotation();
        // ROTATION_180 reaches the else branch and gets the portrait picture, as ROTATION_0 does.
        if (rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(portrait);
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            linearLayout.setBackgroundDrawable(landscape);
        } else
            linearLayout.setBackgroundDrawable(portrait);


        final RadioButton rb_yes = findViewById(R.id.rb_yes2);
        final RadioButton rb_no = findViewById(R.id.rb_no2);

        Button bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            // makeCustomAnimation needs API 16, which this annotation records.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (rb_yes.isChecked()) {
                    Intent   intent = new Intent(BradingWeaving.this, AttachmentType.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.translation,R.anim.translaction1).toBundle();
                    // With CLEAR_TOP, if AttachmentType is already in the task, the activities
                    // above it are closed first instead of a second copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent, bndlanimation);
                } else if (rb_no.isChecked())
                {
                    Intent   intent = new Intent(BradingWeaving.this, PaymentActivity.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.translation,R.anim.translaction1).toBundle();
                    // NO_HISTORY keeps PaymentActivity off the back stack once the user leaves it,
                    // the same flag the attachment summary's OK button uses.
                    intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent, bndlanimation);

                }
                else {
                    // Reached when neither button is checked; nothing is launched.
                    Toast.makeText(BradingWeaving.this, getString(R.string.Please_select_atleast), Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed below, which only finishes this screen.
                onBackPressed();

            }
        });
        ImageView imageView = findViewById(R.id.logout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAlertDialoge();
            }
        });


          AvenirRomanTextView avenirRomanTextView = findViewById(R.id.avenirRomanTextView3);
        // The title is set here in code, replacing any text the header view was inflated with.
        avenirRomanTextView.setText("Brading Weaving");


    }

    @Override
    public void onBackPressed() {
        finish();
    }


    private void callAlertDialoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BradingWeaving.this);


        alertDialog.setTitle(R.string.con_log);


        alertDialog.setMessage(R.string.are_you_sure);


        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_24dp);

        alertDialog.setPositiveButton(R.string.Yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Yes opens LoginActivity without extra flags and finishes only this
                        // screen; No just cancels the dialog.
                        startActivity(new Intent(BradingWeaving.this, LoginActivity.class));
                        finish();
                        Toast.makeText(getApplicationContext(), R.string.Logout_user, Toast.LENGTH_LONG).show();
                    }
                });

        alertDialog.setNegativeButton(R.string.No,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });


        alertDialog.show();


    }
}
