/*
 * Builds a prompt dialog that slides up from the bottom, with a message and submit and cancel
 * buttons. The constructor inflates the layout and registers both buttons, so taps arrive in
 * onClick. onClick may dismiss the dialog and then forwards the tap to the OnListener given
 * through setListener. Every setter returns the builder so calls can be chained.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.util.StringUtils;

/**
 * 底部提示
 */
public final class DownTipDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final AppCompatButton sbSubmit;
        private final AppCompatButton sbCancel;
        private final TextView tvText;

        /**
         * This defaults to true, so either button closes the dialog unless setAutoDismiss(false)
         * is called.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_down_tip);
            setAnimStyle(R.style.BottomAnimStyle);

            sbSubmit = findViewById(R.id.sbSubmit);
            sbCancel = findViewById(R.id.sbCancel);
            tvText = findViewById(R.id.tvText);
            setOnClickListener(sbSubmit, sbCancel);
        }

        @Override
        public Builder setGravity(int gravity) {
            // Only CENTER or CENTER_VERTICAL swap the bottom animation for the scale animation.
            // Other gravities keep whichever style was set last.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                // 如果当前是居中对齐，就使用缩放动画
                setAnimStyle(R.style.ScaleAnimStyle);
            }
            return super.setGravity(gravity);
        }

        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }



        public Builder setMessage(String text) {
            // When StringUtils reports the text as empty, an empty string is shown instead.
            tvText.setText(StringUtils.isEmpty(text) ? "" : text);
            return this;
        }

        public Builder setHideCancel(boolean isHide) {
            // GONE is used rather than INVISIBLE, so the hidden cancel button takes up no space.
            sbCancel.setVisibility(isHide ? View.GONE : View.VISIBLE);
            return this;
        }
        private OnListener mListener;

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Dismissal runs before the callback, so onSubmit receives a dialog that is already
            // closing. With no listener set, a tap only dismisses.
            if (mAutoDismiss) {
                dismiss();
            }
            if (view == sbSubmit) {
                if (mListener == null) return;
                mListener.onSubmit(getDialog());
            } else if (view == sbCancel) {
                if (mListener == null) return;
                mListener.onCancel();
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 点击提交时回调
         */
        void onSubmit(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel();
    }

}
