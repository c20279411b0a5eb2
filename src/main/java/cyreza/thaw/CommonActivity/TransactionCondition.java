package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import cyreza.thaw.R;

/**
 * Transaction terms shown after the categories; once they are accepted, Next opens PaymentTC.
 */
public class TransactionCondition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_condition);
        final CheckBox cb_accept = findViewById(R.id.cb_accept);
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (cb_accept.isChecked()) {
                    Intent intent = new Intent(TransactionCondition.this, PaymentTC.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(TransactionCondition.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(intent, bndlanimation);
                } else {
                    Toast.makeText(TransactionCondition.this, getString(R.string.Accept_terms), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
