// Replacement for ShapeView's ShapeButton (com.hjq.shape.view), written from this app's calls:
// a plain AppCompatButton (layouts give it an android:background).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The shape attributes ShapeView reads to draw its background (solid colour, radius, stroke) are
 * ignored here.
 */
public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
