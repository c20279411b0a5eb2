package custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/** A Button that shows its text in the Avenir Roman font of the assets. */
public class AvenirRomanButton extends AppCompatButton {

    public AvenirRomanButton(Context context) {
        super(context);
        AvenirRomanTextView.applyAvenirRoman(this);
    }

    public AvenirRomanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AvenirRomanTextView.applyAvenirRoman(this);
    }

    public AvenirRomanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AvenirRomanTextView.applyAvenirRoman(this);
    }
}
