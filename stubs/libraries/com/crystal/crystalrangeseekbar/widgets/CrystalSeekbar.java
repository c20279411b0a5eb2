// A stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves
// in a form that fits this app. Only the members the app calls: a one-thumb bar from a minimum to
// a maximum in steps. The setters take effect on apply(); data type 2 reports Integer values,
// any other type Float values.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

public class CrystalSeekbar extends View {

    private static final int DATA_TYPE_INTEGER = 2;

    // Values given to the setters, used from the next apply().
    private float nextCornerRadius;
    private int nextBarColor = Color.LTGRAY;
    private int nextBarHighlightColor = Color.DKGRAY;
    private float nextMinValue = 0f;
    private float nextMaxValue = 100f;
    private float nextSteps;
    private int nextDataType;

    private float cornerRadius;
    private int barColor = Color.LTGRAY;
    private int barHighlightColor = Color.DKGRAY;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float steps;
    private int dataType;

    private float value;
    private OnSeekbarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float thumbRadius;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Layout attributes are not read here, unlike the library, which takes min, max, steps and
        // colours from them.
        super(context, attrs, defStyleAttr);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public CrystalSeekbar setCornerRadius(float cornerRadius) {
        nextCornerRadius = cornerRadius;
        return this;
    }

    public CrystalSeekbar setBarColor(int barColor) {
        nextBarColor = barColor;
        return this;
    }

    public CrystalSeekbar setBarHighlightColor(int barHighlightColor) {
        nextBarHighlightColor = barHighlightColor;
        return this;
    }

    public CrystalSeekbar setMinValue(float minValue) {
        nextMinValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        nextMaxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setSteps(float steps) {
        nextSteps = steps;
        return this;
    }

    public CrystalSeekbar setDataType(int dataType) {
        nextDataType = dataType;
        return this;
    }

    /** Takes the set values, puts the thumb on the minimum and reports it. */
    public void apply() {
        cornerRadius = nextCornerRadius;
        barColor = nextBarColor;
        barHighlightColor = nextBarHighlightColor;
        minValue = nextMinValue;
        maxValue = nextMaxValue;
        steps = nextSteps;
        dataType = nextDataType;
        value = minValue;
        invalidate();
        report();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
    }

    private void report() {
        if (listener == null) {
            return;
        }
        // Every other type gives a Float here; the library gives Long, Double, Short or Byte for
        // its other types.
        if (dataType == DATA_TYPE_INTEGER) {
            listener.valueChanged(Math.round(value));
        } else {
            listener.valueChanged(value);
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft();
        float right = barRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfBar = thumbRadius / 4;
        float thumbX = left + (value - minValue) / (maxValue - minValue) * (right - left);

        paint.setColor(barColor);
        rect.set(left, centerY - halfBar, right, centerY + halfBar);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(barHighlightColor);
        rect.right = thumbX;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float fraction = (event.getX() - barLeft()) / (barRight() - barLeft());
        float newValue = minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
        if (steps > 0) {
            newValue = minValue + Math.round((newValue - minValue) / steps) * steps;
        }
        value = Math.min(maxValue, newValue);
        invalidate();
        report();
        return true;
    }
}
