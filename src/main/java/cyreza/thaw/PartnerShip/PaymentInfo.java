package cyreza.thaw.PartnerShip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;

/*The chosen partnership plan, its monthly charge and how the invoice is settled (no card is taken).*/
public class PaymentInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
        TextView tv_plan = findViewById(R.id.tv_plan);
        TextView tv_charge = findViewById(R.id.tv_charge);
        // ChoosePartnerShip hands the choice on only in its "Selected Option-<plan>" text; each plan's
        // charge is in the preferences file it stored that plan under.
        String selected = ChoosePartnerShip.tv_select.getText().toString();
        String[] names = {getString(R.string.Basic_Partner), getString(R.string.Classic_Partner),
                getString(R.string.Pro_Partner), getString(R.string.Product_Partner)};
        String[] files = {"basic_partner", "classic_partner", "pro_partner", "product_partner"};
        for (int i = 0; i < names.length; i++) {
            // Matched on the end of the text; if no name matches, the plan and charge keep their
            // layout text, and if several match, the last one wins.
            if (selected.endsWith(names[i])) {
                tv_plan.setText(names[i]);
                tv_charge.setText(getSharedPreferences(files[i], MODE_PRIVATE).getString("MonthlyCharge", null));
            }
        }
        Button bt_dashboard = findViewById(R.id.bt_dashboard);
        bt_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PaymentInfo.this, CustomerDashboard.class);
                // Together with finish(), this leaves the dashboard on top with no way back into
                // the payment screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
    }
}
