/*
 * Base fragment. onCreateView inflates getLayoutId() into the container without attaching it, runs
 * initView() for every new view, and runs initData() only for the first view of this instance.
 * findViewById and setOnClickListener work on the latest inflated root, so they need onCreateView
 * to have run.
 */
package com.ixsario.exam.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 业务基类
 *
 * onCreateView inflates getLayoutId() and runs initView() on every new view (the ViewPager may
 * destroy and re-create a page's view); initData() runs once per fragment, after the first
 * initView(), since the fragments keep their data lists themselves.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements View.OnClickListener {

    private View mRootView;
    /**
     * Set on the first onCreateView and never reset, so it lasts as long as the fragment instance.
     */
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
        return mRootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public <V extends View> V findViewById(@IdRes int id) {
        // Throws a NullPointerException before the first onCreateView, while mRootView is still
        // null.
        return mRootView.findViewById(id);
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Each id must exist in the inflated layout, or the call throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<? extends Activity> clazz) {
        // getContext() is null while the fragment is detached, so this needs an attached fragment.
        startActivity(new Intent(getContext(), clazz));
    }
}
