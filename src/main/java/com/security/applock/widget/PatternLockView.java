/*
 * Tracks one drag over a 3x3 dot grid centred in the view. It adds, once each and in touch order,
 * every dot the finger comes within a third of a cell of. On release the dot indices are joined
 * into a string such as "0125" for the callback. The state it returns picks the line and dot
 * colours, and 700 ms later the grid clears. onTouchEvent and onDraw share the selected list, the
 * state and the finished flag.
 */
package com.security.applock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soltezo.cleaner.masters.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; the pattern is drawn with one touch and read as the dot indices 0-8 in
 * order. The callback's answer is shown in its colour until the next pattern starts.
 */
public class PatternLockView extends View {
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CORRECT = 1;
    /**
     * A callback value other than these is drawn like STATE_DEFAULT: normal line colour, with
     * dotSelected on the chosen dots.
     */
    public static final int STATE_WRONG = 2;

    public interface CallBack {
        int onFinish(String pattern);
    }

    public Drawable dotNormal;
    public Drawable dotSelected;
    public Drawable dotWrong;
    public int colorNormal;
    public int colorSelected;
    public int colorWrong;

    private CallBack callBack;
    /**
     * True by default, so a new touch can start a pattern while the last result is still showing.
     */
    private boolean finishInterruptable = true;
    private final List<Integer> selected = new ArrayList<>();
    private int state = STATE_DEFAULT;
    private boolean finished;
    private float touchX;
    private float touchY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single instance is kept so clearPattern's removeCallbacks can cancel a pending delayed
     * clear.
     */
    private final Runnable clearRunnable = this::clearPattern;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotNormal = ContextCompat.getDrawable(context, R.drawable.dot_normal);
        dotSelected = ContextCompat.getDrawable(context, R.drawable.dot_selected);
        dotWrong = ContextCompat.getDrawable(context, R.drawable.dot_wrong);
        colorNormal = ContextCompat.getColor(context, R.color.white);
        colorSelected = ContextCompat.getColor(context, R.color.blue);
        colorWrong = ContextCompat.getColor(context, R.color.red);
        linePaint.setStrokeWidth(8f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * When false, the shown result cannot be cut short by touching: the grid clears by itself
     * first.
     */
    public void setFinishInterruptable(boolean finishInterruptable) {
        this.finishInterruptable = finishInterruptable;
    }

    public void clearPattern() {
        // Cancelling first stops an earlier delayed clear from wiping a pattern started in the
        // meantime.
        removeCallbacks(clearRunnable);
        selected.clear();
        state = STATE_DEFAULT;
        finished = false;
        invalidate();
    }

    private float cellSize() {
        // Example: a 900x1200 view gives 300-pixel cells and a 900-pixel square grid; before
        // layout the size is 0 and no dot can be hit.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        // The first term centres the grid and dot % 3 is the column; for 900x1200, dot 4 gets x =
        // 0 + 300 × 1.5 = 450.
        return (getWidth() - cellSize() * 3) / 2f + cellSize() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        // dot / 3 is the row; for 900x1200, dot 4 gets y = (1200 − 900) / 2 + 300 × 1.5 = 600.
        return (getHeight() - cellSize() * 3) / 2f + cellSize() * (dot / 3 + 0.5f);
    }

    private void selectDotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            // The hit radius is a third of a cell, 100 pixels for 300-pixel cells. Only the
            // current touch point is tested, so a dot skipped between two samples is not filled
            // in.
            if (!selected.contains(dot) && Math.hypot(x - centerX(dot), y - centerY(dot)) < cellSize() / 3f) {
                selected.add(dot);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a result shows and interruption is off, touches are swallowed until the delayed
        // clear runs.
        if (finished && !finishInterruptable) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing on touch-down resets the state and the finished flag and cancels any
                // pending clear before the new pattern starts.
                clearPattern();
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                selectDotAt(touchX, touchY);
                // A release with no dot hit reports nothing and starts no clear.
                if (!selected.isEmpty()) {
                    StringBuilder pattern = new StringBuilder();
                    for (int dot : selected) {
                        pattern.append(dot);
                    }
                    finished = true;
                    // Without a callback the state stays default, and the grid still clears after
                    // 700 ms.
                    state = callBack == null ? STATE_DEFAULT : callBack.onFinish(pattern.toString());
                    postDelayed(clearRunnable, 700L);
                }
                break;
        }
        invalidate();
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        linePaint.setColor(state == STATE_WRONG ? colorWrong : state == STATE_CORRECT ? colorSelected : colorNormal);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        // The line to the finger shows only while drawing; after release, only the segments
        // between dots remain.
        if (!selected.isEmpty() && !finished) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        // Dots are drawn with a radius of a sixth of a cell, 50 pixels for 300-pixel cells, half
        // the hit radius.
        int radius = (int) (cellSize() / 6f);
        for (int dot = 0; dot < 9; dot++) {
            // Unselected dots stay normal; selected ones show dotWrong only for STATE_WRONG, and
            // dotSelected otherwise.
            Drawable drawable = !selected.contains(dot) ? dotNormal : state == STATE_WRONG ? dotWrong : dotSelected;
            if (drawable != null) {
                drawable.setBounds((int) centerX(dot) - radius, (int) centerY(dot) - radius, (int) centerX(dot) + radius, (int) centerY(dot) + radius);
                drawable.draw(canvas);
            }
        }
    }
}
