package cyreza.thaw.Ccp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A spinner of countries with their dialling codes. The code chosen last (the first entry until the
 * user picks another) is kept in countery_code, which ConfirmAddress puts before the phone number.
 */
public class CountryCodePicker extends Spinner {

    private static final String[] COUNTRIES = {"United States", "United Kingdom", "India", "Nigeria", "Ghana",
            "Kenya", "South Africa", "United Arab Emirates", "Saudi Arabia", "Pakistan", "Australia", "Germany"};
    private static final String[] CODES = {"+1", "+44", "+91", "+234", "+233",
            "+254", "+27", "+971", "+966", "+92", "+61", "+49"};

    public static String countery_code = CODES[0];

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = COUNTRIES[i] + " (" + CODES[i] + ")";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        countery_code = CODES[0];
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countery_code = CODES[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
