// Replacement for PhotoView (com.github.chrisbanes.photoview), written from this app's calls:
// the app only shows an image in it, so it is a plain AppCompatImageView (no zoom gestures).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * PhotoView also has a constructor taking only a Context.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
