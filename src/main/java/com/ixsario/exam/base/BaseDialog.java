/*
 * Dialog put together with a fluent Builder. setContentView inflates the layout at once, so views
 * can be wired by id right away. The AppCompatDialog is created with BaseDialogTheme on the first
 * show(), from the settings collected up to then, and later show() calls reuse it. Id-based click
 * listeners are kept in a SparseArray; the Builder's onClick dispatches to them, passing the
 * dialog and the clicked view.
 */
package com.ixsario.exam.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.ixsario.exam.R;

/**
 * Dialog 基类
 *
 * The dialogs are put together with {@link Builder}: the content view is inflated at once (so a
 * Builder's constructor can look its views up), the dialog itself is made on the first show().
 * Window: full width, wrap height, gravity CENTER unless set.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * B is the concrete builder type, so setters return it and a subclass's own setters can be
     * chained after them. The unchecked casts rely on each subclass passing its own type as B.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends BaseDialog.Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        /**
         * Found by unwrapping the given context; null when no Activity backs it, e.g. an
         * application context.
         */
        private final Activity mActivity;

        private BaseDialog mDialog;
        private View mContentView;

        /**
         * 0 means no custom window animation is set.
         */
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        /**
         * Controls both cancelling with the back key and cancelling by touching outside.
         */
        private boolean mCancelable = true;

        private final SparseArray<OnClickListener<?>> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
            mActivity = findActivity(context);
        }

        /**
         * Must be called first: findViewById and the id-based setters read mContentView and throw
         * while it is null.
         */
        public B setContentView(@LayoutRes int id) {
            // A throw-away parent keeps the root's layout_* attributes.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * The views' clicks come to {@link #onClick(View)}.
         */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        /**
         * The listener is stored under the id, and the view's clicks are routed to this builder's
         * onClick. A later call with the same id replaces the earlier listener.
         */
        public B setOnClickListener(@IdRes int id, @NonNull BaseDialog.OnClickListener<?> listener) {
            mClickArray.put(id, listener);
            findViewById(id).setOnClickListener(this);
            return (B) this;
        }

        /**
         * Loads the image at the url (Glide) into the ImageView.
         */
        public B setImageDrawable(@IdRes int id, String url) {
            ImageView imageView = findViewById(id);
            // Glide is bound to the builder's context, so the load follows that context's
            // lifecycle.
            Glide.with(mContext).load(url).into(imageView);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public Activity getActivity() {
            return mActivity;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        /**
         * Does nothing before the first show().
         */
        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog show() {
            // create runs only once, so settings changed after the first show() never reach the
            // dialog.
            if (mDialog == null) {
                mDialog = create();
            }
            mDialog.show();
            return mDialog;
        }

        private BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext, R.style.BaseDialogTheme);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width, wrap-content height and the chosen gravity. The window is
                // null-checked before use.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(mGravity);
                if (mAnimStyle != 0) {
                    window.setWindowAnimations(mAnimStyle);
                }
            }
            return dialog;
        }

        /**
         * Clicks of the views given to setOnClickListener(int, OnClickListener) go to their
         * listener; subclasses override this for their own views.
         */
        @Override
        public void onClick(View view) {
            // Looked up by the clicked view's id; a view with no registered listener is ignored.
            OnClickListener<View> listener = (OnClickListener<View>) mClickArray.get(view.getId());
            if (listener != null) {
                listener.onClick(mDialog, view);
            }
        }

        private static Activity findActivity(Context context) {
            // Walks the base-context chain: a ContextThemeWrapper around an Activity yields that
            // Activity. The loop ends at the first context that is not a wrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    /**
     * 点击监听器
     */
    public interface OnClickListener<V extends View> {

        void onClick(BaseDialog dialog, V view);
    }
}
