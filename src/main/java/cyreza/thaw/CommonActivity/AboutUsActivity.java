package cyreza.thaw.CommonActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cyreza.thaw.R;

/*A plain page about the app, opened from the dashboard's drawer.*/
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
