package cyreza.thaw.Provider;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.ProductNameDetailAdapter;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.ServiceScheduleDetail;

/**
 * How many children, adults and seniors the chosen service is for, priced with the service's
 * per-head costs. The counts and the cost stay in static fields for the booking screens after it.
 */
public class AddFamilyMember extends AppCompatActivity {
    /** The number of people, which ServiceScheduleDetail multiplies the service time by. */
    public static int tm;
    /** The counts the order carries as its family members, and what they cost together. */
    public static int children, adult, senior, cost;
    EditText edit_children, edit_adult, edit_senior;
    TextView tv_cost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        ((TextView) findViewById(R.id.service_name)).setText(ProductNameDetailAdapter.name);
        ((TextView) findViewById(R.id.txt_costc)).setText(String.valueOf(ProductNameDetailAdapter.coc));
        ((TextView) findViewById(R.id.txt_costa)).setText(String.valueOf(ProductNameDetailAdapter.coa));
        ((TextView) findViewById(R.id.txt_costs)).setText(String.valueOf(ProductNameDetailAdapter.cos));
        edit_children = findViewById(R.id.edit_children);
        edit_adult = findViewById(R.id.edit_adult);
        edit_senior = findViewById(R.id.edit_senior);
        tv_cost = findViewById(R.id.tv_cost);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count();
            }
        };
        edit_children.addTextChangedListener(watcher);
        edit_adult.addTextChangedListener(watcher);
        edit_senior.addTextChangedListener(watcher);
        // Resets the static counts left over from an earlier booking to what the fields now hold,
        // which is zero for empty fields.
        count();

        Button bt_continue = findViewById(R.id.btn_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Recomputed on click so the statics match the fields when ServiceScheduleDetail
                // reads them.
                count();
                // With nobody counted, no booking can be made and the next screen is not opened.
                if (tm == 0) {
                    Toast.makeText(AddFamilyMember.this, "Please add at least one person", Toast.LENGTH_SHORT).show();
                } else {
                    Intent myIntent = new Intent(AddFamilyMember.this, ServiceScheduleDetail.class);
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                    startActivity(myIntent, bndlanimation);
                }
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Reads the three counts (an empty field is none) and shows what they cost. */
    void count() {
        children = number(edit_children);
        adult = number(edit_adult);
        senior = number(edit_senior);
        // Example: 2 children, 1 adult and 0 seniors give tm 3. With per-head costs of 5, 10 and
        // 15, cost is 2*5 + 1*10 + 0*15 = 20.
        tm = children + adult + senior;
        cost = children * ProductNameDetailAdapter.coc + adult * ProductNameDetailAdapter.coa
                + senior * ProductNameDetailAdapter.cos;
        tv_cost.setText(String.valueOf(cost));
    }

    private int number(EditText field) {
        String text = field.getText().toString();
        // Only empty text maps to 0. Integer.parseInt throws NumberFormatException on text that is
        // not a whole number or that lies beyond int range.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
