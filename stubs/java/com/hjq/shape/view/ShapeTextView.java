// Replacement for ShapeView's ShapeTextView (com.hjq.shape.view), written from this app's calls:
// a plain AppCompatTextView (layouts give it an android:background).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The shape attributes ShapeView reads to draw its background (solid colour, radius, stroke) are
 * ignored here.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
