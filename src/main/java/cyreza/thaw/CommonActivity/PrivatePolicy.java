package cyreza.thaw.CommonActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cyreza.thaw.R;

/**
 * The privacy policy page, opened from PaymentTC.
 */
public class PrivatePolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_policy);
    }
}
