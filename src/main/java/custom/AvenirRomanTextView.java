package custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that shows its text in the Avenir Roman font of the assets. */
public class AvenirRomanTextView extends AppCompatTextView {

    private static Typeface avenirRoman;

    public AvenirRomanTextView(Context context) {
        super(context);
        applyAvenirRoman(this);
    }

    public AvenirRomanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAvenirRoman(this);
    }

    public AvenirRomanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAvenirRoman(this);
    }

    /** Sets the font, loaded once for all Avenir Roman views; layout previews keep the default. */
    static void applyAvenirRoman(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        if (avenirRoman == null) {
            avenirRoman = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/AvenirRoman.ttf");
        }
        view.setTypeface(avenirRoman);
    }
}
