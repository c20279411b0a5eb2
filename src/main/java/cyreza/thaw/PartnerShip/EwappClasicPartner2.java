/*
 * Shows the classic plan's limits and returns to ChoosePartnerShip when next is tapped. onCreate
 * applies a background based on the display rotation and wires the button. It then renders an
 * HTML-styled description and fills four TextViews from the "classic_partner" preferences file.
 * Each view is written once, so the values shown reflect the file at the time the activity is
 * created.
 */
package cyreza.thaw.PartnerShip;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyreza.thaw.R;

//##########################***CLASICPARTNERSHIP******##################
public class EwappClasicPartner2 extends AppCompatActivity {
    /**
     * These hold the image, video, advert and worker count views; they are assigned and filled in
     * onCreate and read nowhere else.
     */
    TextView txtimage;
    TextView txtvideo;
    TextView textadverts;
    TextView textworker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_clasic_partner2);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_clasic_partner2);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The rotation is taken once. A phone turned sideways gives ROTATION_90 or ROTATION_270
        // and gets landslogo; upright or upside down it gets bg.
        int rotation = display.getRotation();
        // for portrait
        if(rotation == Surface.ROTATION_0) {
            linearLayout.setBackgroundDrawable(drawable_portraitview);
        }
        //for lanscape
        else if (rotation == Surface.ROTATION_90|| rotation == Surface.ROTATION_270){
            linearLayout.setBackgroundDrawable(drawable_landscapeview);
        }
        else{
            linearLayout.setBackgroundDrawable(drawable_portraitview);
        }
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            // This restricts the listener to API 16 and above, where animated startActivity with
            // an options Bundle is available.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappClasicPartner2.this, ChoosePartnerShip.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappClasicPartner2.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // If ChoosePartnerShip is already in the task, CLEAR_TOP closes this screen
                    // and any others above it before it reappears.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });
        //classic partner
        TextView classicText= findViewById(R.id.textc);
        // fromHtml parses the tags in the classicpartner string into spans, so bold or line-break
        // markup shows as formatting.
        classicText.setText(Html.fromHtml(getString(R.string.classicpartner)));

        // The file name "classic_partner" is separate from the basic and pro files, so each plan
        // reads its own limits.
        SharedPreferences classic_partner=getSharedPreferences("classic_partner", MODE_PRIVATE);
        txtimage= findViewById(R.id.cimage);
        // A missing key yields the null default, and a value stored under a non-String type makes
        // getString throw ClassCastException.
        txtimage.setText(classic_partner.getString("noOfImageAllowed", null));
        //VIDEOS
        txtvideo= findViewById(R.id.cvideo);
        txtvideo.setText(classic_partner.getString("noOfVideo", null));
        //ADVERTISE
        textadverts= findViewById(R.id.cadve);
        textadverts.setText(classic_partner.getString("noOfAdvert", null));
        textworker= findViewById(R.id.cnworker);
        // The worker count follows the same read as the other three and goes into the cnworker
        // view.
        textworker.setText(classic_partner.getString("noOfWorkers", null));
    }
}
