package custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** An EditText that shows its text in the Avenir Roman font of the assets. */
public class AvenirRomanEditText extends AppCompatEditText {

    public AvenirRomanEditText(Context context) {
        super(context);
        AvenirRomanTextView.applyAvenirRoman(this);
    }

    public AvenirRomanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AvenirRomanTextView.applyAvenirRoman(this);
    }

    public AvenirRomanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AvenirRomanTextView.applyAvenirRoman(this);
    }
}
