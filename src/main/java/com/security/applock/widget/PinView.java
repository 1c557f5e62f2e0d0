/*
 * Renders a PIN entry as LENGTH circles instead of characters and reports the full PIN to a
 * listener. The text itself is the only state. The setText override compares the new length with
 * the old one to decide whether to fade in, and calls onCheckPinCode when exactly LENGTH
 * characters are present. onDraw reads the same text length to decide how many circles are filled.
 * Nothing here clears the text after a check.
 */
package com.security.applock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the entered PIN as four dots, filled one per digit, and hands the PIN on at the fourth.
 */
public class PinView extends AppCompatTextView {
    /**
     * Number of circles drawn, and the text length at which the PIN goes to the listener.
     */
    public static final int LENGTH = 4;

    public interface OnCheckPinCode {
        void onCheckPinCode(String pinCode);
    }

    private OnCheckPinCode onCheckPinCode;
    private boolean animationEnable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckPinCode(OnCheckPinCode onCheckPinCode) {
        this.onCheckPinCode = onCheckPinCode;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    /**
     * Stops the entry animation, so the dots show at once.
     */
    public void resetState() {
        clearAnimation();
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text counts as length 0, so the first call has a defined starting length.
        int before = getText() == null ? 0 : getText().length();
        super.setText(text, type);
        // Reread after the superclass stores it, so the checks below use the stored text rather
        // than the argument.
        text = getText();
        // Fades in only when the text grew: "12" to "123" animates, "123" to "12" does not. While
        // the superclass constructor runs this override, animationEnable is still false and
        // onCheckPinCode still null, so neither branch fires.
        if (animationEnable && text.length() > before) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
        // Fires on every setText that leaves exactly 4 characters, so setting the same four digits
        // again reports them again. A fifth character gets no call.
        if (onCheckPinCode != null && text.length() == LENGTH) {
            onCheckPinCode.onCheckPinCode(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400 and height 100 give step 100, radius 25 and stroke 6.25, with centres
        // at x 50, 150, 250 and 350.
        float step = getWidth() / (float) LENGTH;
        float radius = Math.min(step, getHeight()) / 4f;
        paint.setColor(getCurrentTextColor());
        for (int i = 0; i < LENGTH; i++) {
            // The first text-length circles are filled and the rest are outlined, so "12" shows
            // two filled and two hollow.
            paint.setStyle(i < getText().length() ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4f);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
