// Replacement for ShapeView's ShapeLinearLayout (com.hjq.shape.layout), written from this app's calls:
// a plain LinearLayout (layouts give it an android:background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The shape attributes ShapeView reads to draw its background (solid colour, radius, stroke) are
 * ignored here.
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
