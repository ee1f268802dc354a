/*
 * Extends the collapsing toolbar to turn its scrim calls into change events. The override
 * remembers the last state and calls the listener only when that state flips.
 */
package com.ixsario.exam.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 支持监听渐变的 CollapsingToolbarLayout
 *
 * Tells its listener when the scrims (the collapsed look) are shown or hidden.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    /**
     * Starts false, so an initial hidden state is never reported and the first event is always the
     * scrims appearing.
     */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The superclass call comes first so the scrims change as usual even when nothing is
        // reported.
        super.setScrimsShown(shown, animate);
        // The layout calls this on every offset change: report the changes only.
        if (mScrimsShown == shown) {
            return;
        }
        mScrimsShown = shown;
        if (mListener != null) {
            mListener.onScrimsStateChange(this, shown);
        }
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    /**
     * CollapsingToolbarLayout 渐变回调
     */
    public interface OnScrimsListener {

        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
