// Stand-in for the IndicatorSeekBar library, which no registry serves: a plain SeekBar (0-100)
// with the members the app calls (getProgress, setProgress come from SeekBar).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads its isb_ XML attributes; this stub ignores them and fixes the range at
        // 0-100.
        setMax(100);
    }
}
