/*
 * Confirmation dialog whose confirm button stays disabled for three seconds while it shows a
 * countdown. After that the button turns red and becomes clickable. The constructor starts the
 * timer at once, so the countdown runs from construction, not from when the dialog is shown.
 * Confirming calls the WarnListener and then dismisses; cancelling only dismisses.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.util.StringUtils;

/**
 * ClassName: WarnDialog</br>
 */
public final class WarnDialog {

	public static final class Builder
			extends BaseDialog.Builder<Builder> {

		private final TextView tvTitle;
		private final TextView tvContent;
		private final TextView btnCancel;
		private final TextView btnSubmit;

		/**
		 * Starting duration of the countdown. onTick overwrites it with the remaining time, so
		 * after use it no longer holds 3000.
		 */
		private long timeLeftInMillis = 3000;

		private WarnListener listener;

		public Builder(Context context, WarnListener listener) {
			super(context);
			this.listener = listener;
			setContentView(R.layout.dialog_warn);
			setAnimStyle(R.style.BottomAnimStyle);
			// The dialog is built non-cancelable, so the two buttons are the intended ways to
			// close it.
			setCancelable(false);

			tvTitle = findViewById(R.id.tvTitle);
			tvContent = findViewById(R.id.tvContent);
			btnCancel = findViewById(R.id.btnCancel);
			btnSubmit = findViewById(R.id.btnSubmit);
			btnSubmit.setText("确定（3s）");
			btnSubmit.setTextColor(0xFFEEEEEE);

			setOnClickListener(btnCancel, btnSubmit);
			startTimer();
		}


		@SingleClick
		@Override
		public void onClick(View v) {
			if (v == btnCancel) {
				dismiss();
			} else if (v == btnSubmit) {
				listener.clickSubmit();
				dismiss();
			}
		}


		/**
		 * Empty text leaves the layout's default content in place; setTitle follows the same rule.
		 */
		public Builder setContent(String strContent) {
			if (!StringUtils.isEmpty(strContent)) {
				tvContent.setText(strContent);
			}

			return this;
		}

		public Builder setTitle(String strTitle) {
			if (!StringUtils.isEmpty(strTitle)) {
				tvTitle.setText(strTitle);
			}

			return this;
		}

		private void startTimer() {
			new CountDownTimer(timeLeftInMillis, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					timeLeftInMillis = millisUntilFinished;
					updateTimer();
				}

				@Override
				public void onFinish() {
					btnSubmit.setText("确定");
					btnSubmit.setTextColor(Color.RED);
					btnSubmit.setEnabled(true);
				}
			}.start();
			// Disabled right after the timer starts; only onFinish enables it again.
			btnSubmit.setEnabled(false);
		}

		private void updateTimer() {
			// 更新 TextView 显示时间
			String time = String.format("%02d", (int) (timeLeftInMillis / 1000));
			btnSubmit.setText("确定（" + time + ")");
		}

	}

	public interface WarnListener {
		void clickSubmit();
	}

}
