package cyreza.thaw.CommonActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cyreza.thaw.R;
import cyreza.thaw.Registration.customer.CustomerTC;

/**
 * The security policy that every registrant accepts, with the registrant's details. They are kept in
 * the preferences "key", which ConfirmAddress sends at the end; the dialling code stays in
 * CountryCodePicker.countery_code. Customers go on to CustomerTC, providers to Categories.
 */
public class SecurtyPolicesPB extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securty_polices_pb);
        final CheckBox cb_accept = findViewById(R.id.cb_accept);
        final EditText fname = findViewById(R.id.edit_fname);
        final EditText lname = findViewById(R.id.edit_lname);
        final EditText email = findViewById(R.id.edit_email);
        final EditText number = findViewById(R.id.edit_number);
        final EditText address = findViewById(R.id.edit_address);
        final EditText city = findViewById(R.id.edit_city);
        final EditText state = findViewById(R.id.edit_state);
        final EditText country = findViewById(R.id.country);
        final EditText zipcode = findViewById(R.id.Zipcode);
        final EditText passport = findViewById(R.id.edit_passport);
        Button bt_next = findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (!cb_accept.isChecked()) {
                    Toast.makeText(SecurtyPolicesPB.this, getString(R.string.Accept_terms), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zipcode and passport may stay empty; ConfirmAddress sends "000000" for them.
                EditText[] required = {fname, lname, email, number, address, city, state, country};
                int[] errors = {R.string.firstnameerror, R.string.lastnameerror, R.string.Enter_Email, R.string.numbererror,
                        R.string.Enter_Home_Address, R.string.Enter_the_City_Name, R.string.Enter_State_Name, R.string.Enter_Country_Name};
                boolean missing = false;
                for (int i = 0; i < required.length; i++) {
                    if (required[i].getText().toString().trim().isEmpty()) {
                        required[i].setError(getString(errors[i]));
                        missing = true;
                    }
                }
                if (missing) {
                    return;
                }
                SharedPreferences.Editor edit = getSharedPreferences("key", MODE_PRIVATE).edit();
                edit.putString("FIRST_NAME", fname.getText().toString().trim());
                edit.putString("LAST_NAME", lname.getText().toString().trim());
                edit.putString("EMAIL", email.getText().toString().trim());
                edit.putString("CONTACT_NUMBER", number.getText().toString().trim());
                edit.putString("CONTACT_ADDRESS", address.getText().toString().trim());
                edit.putString("CITY", city.getText().toString().trim());
                edit.putString("STATE", state.getText().toString().trim());
                edit.putString("COUNTRY", country.getText().toString().trim());
                edit.putString("ZIPCODE", zipcode.getText().toString().trim());
                edit.putString("PASSPORT", passport.getText().toString().trim());
                edit.putString("USER_TYPE", IdentityType.usertype);
                edit.commit();
                Intent intent = new Intent(SecurtyPolicesPB.this, "C".equals(IdentityType.status) ? CustomerTC.class : Categories.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(SecurtyPolicesPB.this.getApplicationContext(), R.anim.translation, R.anim.translaction1).toBundle();
                startActivity(intent, bndlanimation);
            }
        });
    }
}
