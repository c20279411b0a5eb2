/*
 * Shows the basic plan's limits and returns to ChoosePartnerShip when next is tapped. onCreate
 * sets a rotation-based background, then fills four TextViews with image, video, advert and worker
 * counts read as strings from the "basic_partner" preferences file. It also fills a text block
 * from an HTML-styled string resource. The preferences are read once, so values written after the
 * screen opens appear only when onCreate runs again.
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

//##########################***BASICPARTNERSHIP2******##################
public class EwappBasicPartner2 extends AppCompatActivity {
    /**
     * These four views are filled only in onCreate and are not touched anywhere else in the class.
     */
    TextView txtimage;
    TextView txtvideo;
    TextView textadverts;
    TextView textworker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewapp_basic_partner2);

        LinearLayout linearLayout= findViewById(R.id.activity_ewapp_basic_partner2);
        Resources res = getResources();
        Drawable drawable_portraitview= res.getDrawable(R.drawable.bg);
        Drawable drawable_landscapeview=res.getDrawable(R.drawable.landslogo);

        //get window mananger to get system screen rotation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // ROTATION_90 or ROTATION_270 selects the landscape image; every other rotation,
        // ROTATION_180 included, keeps bg.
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

        // The file name "basic_partner" must match whatever writes these values, or every field
        // below shows empty.
        SharedPreferences basic_partners=getSharedPreferences("basic_partner", MODE_PRIVATE);
        //IMAGES
        txtimage= findViewById(R.id.bimage);
        // Each count is read with getString, so a key stored under another type, such as an int,
        // makes SharedPreferences throw ClassCastException rather than fall back to the null
        // default.
        txtimage.setText(basic_partners.getString("noOfImageAllowed", null));
        //VIDEOS
        txtvideo= findViewById(R.id.bvideo);
        txtvideo.setText(basic_partners.getString("noOfVideo", null));
        //ADVERTISE
        textadverts= findViewById(R.id.badve);
        textadverts.setText(basic_partners.getString("noOfAdvert", null));
        textworker= findViewById(R.id.bnworker);
        // The worker count uses the same file and the same rules as the three counts above.
        textworker.setText(basic_partners.getString("noOfWorkers", null));

        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(EwappBasicPartner2.this, ChoosePartnerShip.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(EwappBasicPartner2.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();

                    // CLEAR_TOP brings back an existing ChoosePartnerShip in the task and closes
                    // the screens above it, this one included.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, bndlanimation);

            }
        });

        //basic partner2
        TextView basicText= findViewById(R.id.textB);
        // Html.fromHtml turns the markup in the basicpartner2 string into styled text; passing the
        // raw string would show the tags as plain characters.
        basicText.setText(Html.fromHtml(getString(R.string.basicpartner2)));
    }
}
