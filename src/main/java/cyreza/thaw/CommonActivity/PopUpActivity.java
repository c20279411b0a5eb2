/*
 * Shows a message passed in the launching Intent's "message" extra and offers one OK button. OK
 * opens LoginActivity with the same slide animation used elsewhere in the app.
 */
package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cyreza.thaw.Login.LoginActivity;
import cyreza.thaw.R;

import custom.AvenirRomanTextView;

public class PopUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);

        AvenirRomanTextView textmessage = findViewById(R.id.message);

        Intent gcmIntent = getIntent();
        // The text is taken as given from the extra; nothing here checks whether it is present or
        // empty.
        String message = gcmIntent.getStringExtra("message");
        textmessage.setText(message);
        Button bt_ok = findViewById(R.id.ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // This activity is not finished after the launch, so it stays on the back stack
                // below the login screen.
                Intent intent = new Intent(PopUpActivity.this, LoginActivity.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(PopUpActivity.this.getApplicationContext(), R.anim.translation,R.anim.translaction1).toBundle();
                startActivity(intent, bndlanimation);
            }
        });
    }
}
