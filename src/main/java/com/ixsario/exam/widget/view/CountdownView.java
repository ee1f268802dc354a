/*
 * Counts down by posting itself on the view's handler once a second. mCurrentSecond is the only
 * countdown state, and zero means idle.
 */
package com.ixsario.exam.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时
 *
 * start() counts 60 s down showing "Ns", disabled meanwhile, then puts its text back.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECOND = 60;

    private CharSequence mRecordText;
    private int mCurrentSecond;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(this);
        // A start during a countdown restarts it but keeps the text from before it.
        if (mCurrentSecond == 0) {
            mRecordText = getText();
        }
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        // The first tick runs at once: "60s" appears immediately, each later post shows one less
        // down to "1s", and one second after that the saved text returns.
        run();
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            setText(mRecordText);
            setEnabled(true);
            return;
        }
        setText(mCurrentSecond + "s");
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops further posts once the view leaves its window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
