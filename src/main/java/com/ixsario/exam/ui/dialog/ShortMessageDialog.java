/*
 * Dialog for entering a verification code sent to a phone number. By default it uses the bottom
 * animation. The builder inflates the layout, keeps references to the close icon, code field,
 * countdown button and submit button, and routes their clicks to onClick. The caller supplies the
 * number through setPhone and an OnListener. The listener is asked to send the code, and later it
 * receives the code the user typed.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.view.CountdownView;
import com.hjq.toast.ToastUtils;

public final class ShortMessageDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private OnListener mListener;
        private boolean mAutoDismiss = true;

        private final AppCompatImageView ivClose;
        private final TextView tvTip;
        private final TextView tvPhone;
        private final AppCompatEditText etCode;
        private final CountdownView getCode;
        private final AppCompatButton sbSubmit;

        private String strPhone;

        /**
         * Clicks on the three controls are registered here, so a new clickable view must be passed
         * to setOnClickListener as well as handled in onClick.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.short_message_dialog);
            setAnimStyle(R.style.BottomAnimStyle);

            ivClose = findViewById(R.id.ivClose);
            tvTip = findViewById(R.id.tvTip);
            tvPhone = findViewById(R.id.tvPhone);
            etCode = findViewById(R.id.etCode);
            getCode = findViewById(R.id.getCode);
            sbSubmit = findViewById(R.id.sbSubmit);

            setOnClickListener(ivClose,getCode, sbSubmit);
        }

        /**
         * 居中显示时使用缩放动画
         */
        @Override
        public Builder setGravity(int gravity) {
            // Only centred gravities switch to the scale animation. Any other value keeps the
            // bottom animation set in the constructor, and the gravity is passed on in both cases.
            switch (gravity) {
                case Gravity.CENTER:
                case Gravity.CENTER_VERTICAL:
                    setAnimStyle(R.style.ScaleAnimStyle);
                    break;
                default:
                    break;
            }
            return super.setGravity(gravity);
        }

        /**
         * An empty phone clears the shown number but leaves strPhone at its last non-empty value,
         * so setPhone("123") followed by setPhone("") still requests a code for "123".
         */
        public Builder setPhone(String phone){
            if(!StringUtils.isEmpty(phone)){
                strPhone = phone;
            }
            tvPhone.setText(StringUtils.isEmpty(phone) ? "" :phone);
            return this;
        }

        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == ivClose) {
                dismiss();
            } else if (v == getCode) {
                // With no listener the button does nothing, and its countdown is not started.
                if (mListener == null) {
                    return;
                }
                mListener.getPhoneCode(getDialog(),strPhone);
                // The countdown starts after the listener is asked to send the code, whatever that
                // request's outcome.
                getCode.start();
            } else if (v == sbSubmit) {
                if (mListener == null) {
                    return;
                }
                //非空验证
                if(StringUtils.isEmpty(etCode.getText().toString().trim())){
                    ToastUtils.show("请输入验证码");
                }else {
                    mListener.onSubmit(getDialog(),etCode.getText().toString());
                }
            }

        }
    }

    /**
     * Both callbacks receive the dialog from getDialog(), which lets the caller close it after
     * handling.
     */
    public interface OnListener<T> {

        void onSubmit(BaseDialog dialog, String code);

        void getPhoneCode(BaseDialog dialog,String phone);
    }
}
