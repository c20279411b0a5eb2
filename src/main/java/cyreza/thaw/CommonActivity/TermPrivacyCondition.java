package cyreza.thaw.CommonActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cyreza.thaw.R;

/**
 * The terms and conditions page, opened from PaymentTC.
 */
public class TermPrivacyCondition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_privacy_condition);
    }
}
