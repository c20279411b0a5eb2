package cyreza.thaw.others;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A button that follows the finger to the right and, once slid across most of its width, calls
 * onSwipeConfirm() of its SwipeButtonCustomItems, once. A shorter slide springs back.
 */
public class SwipeButton extends AppCompatButton {

    /**
     * Example: on a 400 px wide button the release must come more than 280 px right of the
     * touch-down point.
     */
    private static final float CONFIRM_FRACTION = 0.7f;
    private SwipeButtonCustomItems swipeButtonCustomItems;
    private float startX;
    /**
     * Set once on confirm and never cleared, so the callback fires at most once per button and
     * later touches are swallowed.
     */
    private boolean confirmed;

    public SwipeButton(Context context) {
        super(context);
        init();
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A label that shows which way to slide when the layout gives none.
        if (getText().length() == 0) {
            setText(">>>");
        }
    }

    public void setSwipeButtonCustomItems(SwipeButtonCustomItems swipeButtonCustomItems) {
        this.swipeButtonCustomItems = swipeButtonCustomItems;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (confirmed) {
            return true;
        }
        // Raw coordinates, because the view itself moves with the finger.
        float distance = Math.max(0, event.getRawX() - startX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Capped at the width; a slide to the left leaves it at 0.
                setTranslationX(Math.min(distance, getWidth()));
                return true;
            case MotionEvent.ACTION_UP:
                if (distance > getWidth() * CONFIRM_FRACTION) {
                    confirmed = true;
                    // Without a listener the button still locks as confirmed.
                    if (swipeButtonCustomItems != null) {
                        swipeButtonCustomItems.onSwipeConfirm();
                    }
                    return true;
                }
                animate().translationX(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                animate().translationX(0);
                return true;
        }
        // Other actions, such as a second finger, go to the normal button handling.
        return super.onTouchEvent(event);
    }
}
