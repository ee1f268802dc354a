/*
 * Confirms a submission and empties the mmkv store as soon as it loads. Either the back button or
 * the title-bar left click closes all tracked activities and opens LoginActivity.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.manager.ActivityManager;

/**
 * 提交成功页
 */

public class SubmitSuccessActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.acty_submit_success;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.acbBack);
    }

    @Override
    protected void initData() {
        // clearAll removes every key in this store, not only selected ones.
        mmkv.clearAll();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // All activities are finished before login opens, so going back from LoginActivity cannot
        // return into the finished flow.
        ActivityManager.getInstance().finishAllActivities();
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onLeftClick(View view) {
        ActivityManager.getInstance().finishAllActivities();
        startActivity(LoginActivity.class);
        finish();
    }
}
