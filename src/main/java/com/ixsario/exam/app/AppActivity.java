/*
 * Base class for the app's screens. onCreate opens the default MMKV store, parses the RSA key pair
 * from AppConfig, inflates the subclass's layout and wires the first TitleBar in it back to this
 * activity. It then calls initView() before initData(), so both can use mmkv, publicKey and
 * clientPrivateKey. As the default OnHttpListener it pairs each request's onStart and onEnd with a
 * counted waiting dialog and toasts failures. Result callbacks are kept under generated request
 * codes until their result arrives, and posted runnables are dropped in onDestroy.
 */
package com.ixsario.exam.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.other.AppConfig;
import com.ixsario.exam.util.RSAUtils;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

import okhttp3.Call;

/**
 * Activity 业务基类
 *
 * onCreate: the store and the RSA keys are ready, then setContentView(getLayoutId()), the layout's
 * TitleBar (if any) reports to this activity, then initView() and initData().
 * It is also the default listener of the requests' HttpCallback: a waiting dialog from onStart to
 * onEnd, and a toast of the failure.
 */
public abstract class AppActivity extends AppCompatActivity
        implements View.OnClickListener, OnTitleBarListener, OnHttpListener<Object> {

    /** 本地存储 */
    protected MMKV mmkv;
    /** 服务端公钥 */
    protected PublicKey publicKey;
    /** 客户端私钥 */
    protected PrivateKey clientPrivateKey;

    /**
     * Bound to the main looper, so post and postDelayed always run their runnable on the UI
     * thread, whichever thread calls them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until onCreate has searched the content view, and it stays null for layouts without a
     * TitleBar, so every use checks it.
     */
    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    /** 加载对话框 */
    private BaseDialog mDialog;
    /** 对话框显示次数 */
    private int mDialogCount;

    /** startActivityForResult 回调集合 */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();
    /**
     * Last request code handed out. It starts at 0, so the first code is 1.
     */
    private int mRequestCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        // The keys are parsed before the layout and the init hooks so both can use them. A
        // malformed key ends activity creation with an IllegalStateException instead of leaving
        // the fields null.
        try {
            publicKey = RSAUtils.generatePublicKeyFromBase64(AppConfig.SERVER_PUBLIC_KEY);
            clientPrivateKey = RSAUtils.generatePrivateKeyFromBase64(AppConfig.CLIENT_PRIVATE_KEY);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        setContentView(getLayoutId());
        // Runs after setContentView, since the search walks the inflated content view.
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Depth-first in child order: a view is checked before its children, and earlier siblings
     * before later ones. The first TitleBar found wins; returns null when there is none.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        return mImmersionBar;
    }

    /**
     * Every id must exist in the current layout: findViewById returns null for an unknown id, and
     * the call then throws a NullPointerException.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Default action of the bar's left button is to close this screen.
     */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // FragmentActivity only accepts request codes of 16 bits
        mRequestCode = mRequestCode % 0xFFFF + 1;
        // Codes cycle through 1..65535: after 65535 the next is 65535 % 65535 + 1 = 1. put
        // replaces any callback still stored under a reused code.
        mActivityCallbacks.put(mRequestCode, callback);
        startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Callbacks are one-shot: the entry is removed before it runs. Results for codes not
        // issued here find no callback and are left to super.
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }

    /**
     * 显示加载对话框（嵌套调用计数，hideDialog 次数相同时才关闭）
     */
    public void showDialog() {
        // For a finishing or destroyed activity the dialog is neither shown nor counted, so a late
        // onStart doesn't try to attach a window to it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Example: two requests start, so the count is 2 and one dialog is shown. The first onEnd
        // drops it to 1 and the dialog stays; the second drops it to 0 and hides it.
        mDialogCount++;
        if (mDialog == null) {
            mDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.wait_dialog)
                    .setCancelable(false)
                    .show();
        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        // Clamped at 0. Otherwise an unmatched hide would leave -1, the next show/hide pair would
        // end at -1 instead of 0, and the dialog would stay up.
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        if (mDialogCount == 0 && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    /**
     * 获取 Intent 参数
     */
    public String getString(String key) {
        // Reads the starting Intent's extras. A missing key gives null here and 0 from getInt.
        return getIntent().getStringExtra(key);
    }

    public int getInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    public Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // Subclasses override onSucceed to read the result; a failure only shows the exception's
        // message.
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts so none run on a destroyed activity, and dismisses the dialog
        // whatever the count, so its window isn't left attached.
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * startActivityForResult 的回调
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
