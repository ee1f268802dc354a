/*
 * A single-line marquee that repeats without limit (-1). It reports itself focused because
 * TextView only scrolls a marquee on a focused or selected view.
 */
package com.ixsario.exam.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯 TextView
 *
 * One line that scrolls for ever; it counts as focused, so it scrolls without having the focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
