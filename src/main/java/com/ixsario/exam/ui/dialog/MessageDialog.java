/*
 * Builds a two-button message dialog with a scale animation. The setters write straight into the
 * inflated views, so they can be called in any order before the dialog is shown. Both buttons lead
 * into onClick, which always dismisses before it tells the optional listener which button was
 * pressed.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.base.BaseDialog;

/**
 * 消息对话框
 *
 * Title (hidden when empty), message, cancel and confirm buttons. Either button closes it first.
 */
public final class MessageDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private OnListener mListener;

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            setAnimStyle(R.style.ScaleAnimStyle);

            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // TextUtils.isEmpty treats both null and "" as empty, and either hides the view
            // entirely. A later non-empty title makes it visible again.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissal comes before the listener check, so with no listener either button still
            // closes the dialog.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * Only onConfirm must be implemented because onCancel defaults to doing nothing. With one
     * abstract method the interface can be given as a lambda.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
