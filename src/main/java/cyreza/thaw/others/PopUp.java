package cyreza.thaw.others;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cyreza.thaw.R;
import cyreza.thaw.Registration.business.ProductSellBuy;

import custom.AvenirRomanTextView;

/**
 * A short note for a business that registers as a seller; OK goes on to ProductSellBuy.
 */
public class PopUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);
        AvenirRomanTextView textmessage = findViewById(R.id.message);
        textmessage.setText(R.string.Seller_note);
        Button bt_ok = findViewById(R.id.ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes the note, so Back from ProductSellBuy does not show it again.
                startActivity(new Intent(PopUp.this, ProductSellBuy.class));
                finish();
            }
        });
    }
}
