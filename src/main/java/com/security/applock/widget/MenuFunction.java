package com.security.applock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:text in the layout) and an action icon at the end. A tap on
 * the row goes to the item listener, a tap on the icon to the action listener with the row.
 */
public class MenuFunction extends LinearLayout {
    public final TextView tvTitle;
    public final ImageView ivAction;

    public MenuFunction(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(0xFFFFFFFF);
        tvTitle.setTextSize(16);
        // Zero width with weight 1 gives the title all the space the icon leaves, which keeps the
        // icon at the end.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivAction = new ImageView(context);
        ivAction.setImageResource(android.R.drawable.ic_media_play);
        addView(ivAction);
        // Reads android:text from the layout; with none given, the title is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        // Passes the row, not the icon, so one listener can serve both item and action taps.
        ivAction.setOnClickListener(v -> listener.onClick(this));
    }
}
