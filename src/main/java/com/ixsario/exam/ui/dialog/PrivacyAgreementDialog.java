/*
 * Shows a prompt for the user agreement and the privacy policy that cannot be dismissed by
 * cancelling. The two bracketed titles in its text become blue, non-underlined links that open
 * TextContentActivity with the matching title. The constructor reads the text from the layout,
 * attaches click spans, and writes the styled copy back. Agreeing dismisses the dialog and calls
 * the listener; declining finishes the host activity. setListener has to be called before agree is
 * tapped.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.activity.TextContentActivity;
import com.hjq.shape.view.ShapeButton;

/**
 * 用户协议与隐私政策
 */
public final class PrivacyAgreementDialog {

    public interface PrivacyAgreementListener{

       /**
        * This is called after the dialog has been dismissed in response to the agree tap.
        */
       void agreement();
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final TextView tvContext;
        private final ShapeButton clickAgree;
        private final ShapeButton clickNo;
        private PrivacyAgreementListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_privacy_agreement);
            setAnimStyle(R.style.BottomAnimStyle);
            // Back presses and outside taps cannot close the prompt, so the user must choose one
            // of the two buttons.
            setCancelable(false);
            tvContext = findViewById(R.id.tvContext);
            clickNo = findViewById(R.id.clickNo);
            clickAgree = findViewById(R.id.clickAgree);
            String textString = tvContext.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvContext.getText().toString());
            // LinkMovementMethod routes touches on the text to the ClickableSpan callbacks.
            // Without it the links would not respond.
            tvContext.setMovementMethod(LinkMovementMethod.getInstance());
            // The span covers the whole title including its brackets. It starts at the title's
            // index, and the end is that index plus the title's six characters.
            int userStart = textString.indexOf("《用户协议》");
            int userEnd = userStart + "《用户协议》".length();
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TextContentActivity.start(getContext(),"用户协议");
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.BLUE); //设置颜色
                    ds.setUnderlineText(false); //下划线
                }
            },userStart,userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The index is found in the plain string. It matches the builder's positions because
            // both hold copies of the same text.
            int privacyStart =textString.indexOf("《隐私政策》");
            int privacyEnd = privacyStart+"《隐私政策》".length();
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    TextContentActivity.start(getContext(),"隐私政策");
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.BLUE); //设置颜色
                    ds.setUnderlineText(false); //下划线
                }
            },privacyStart,privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The styled copy replaces the plain text. Spans set only on the builder would never
            // reach the view.
            tvContext.setText(spannableStringBuilder);
            setOnClickListener(clickNo,clickAgree);
        }

        public Builder setListener(PrivacyAgreementListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {

            if (view == clickNo) {
                // Declining finishes the host activity, not just the dialog.
                getActivity().finish();
            }else if (view == clickAgree) {
                dismiss();
                listener.agreement();
            }
        }
    }

}
