/*
 * Builds an update prompt that downloads a package with EasyHttp and hands it to the system
 * installer. Two fields carry state between clicks and download callbacks. mDownloading ignores
 * further taps while a download runs, and once mApkFile is set, the update button installs instead
 * of downloading. The download callbacks drive the button text and the close view, and onEnd
 * clears the running flag. A forced update keeps the dialog open after the download, so the
 * install can be started again from the same button.
 */
package com.ixsario.exam.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.ixsario.exam.R;
import com.ixsario.exam.base.BaseDialog;

import java.io.File;

/**
 * 升级对话框
 *
 * Shows the version and its log. The update button downloads the APK into the app's external
 * files dir (progress on the button) and hands it to the package installer. A forced update has
 * no close button and cannot be cancelled.
 */
public final class UpdateDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mUpdateView;
        private final TextView mCloseView;

        /**
         * Kept because it forms part of the downloaded file's name, so set it before the update
         * button is pressed.
         */
        private CharSequence mVersionName;
        private String mDownloadUrl;
        private boolean mForceUpdate;

        /** 正在下载 */
        private boolean mDownloading;
        /** 下载完成的安装包 */
        private File mApkFile;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.update_dialog);
            setAnimStyle(R.style.ScaleAnimStyle);

            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            mContentView.setMovementMethod(new ScrollingMovementMethod());
            setOnClickListener(mUpdateView, mCloseView);
        }

        public Builder setVersionName(CharSequence name) {
            mVersionName = name;
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mContentView.setText(text);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mCloseView) {
                dismiss();
            } else if (view == mUpdateView) {
                // A finished download is installed again rather than fetched anew, and while one
                // is running, taps do nothing.
                if (mApkFile != null) {
                    installApk();
                } else if (!mDownloading) {
                    downloadApk();
                }
            }
        }

        private void downloadApk() {
            // The name joins the app name and the version. For example, version 1.2.0 gives <app
            // name>_1.2.0.apk in the app-specific Downloads directory, so repeating a download of
            // the same version writes to the same path.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    getContext().getString(R.string.app_name) + "_" + mVersionName + ".apk");
            // The cast requires the dialog's activity to implement LifecycleOwner, and the request
            // is bound to that activity.
            EasyHttp.download((LifecycleOwner) getActivity())
                    .method(HttpMethod.GET)
                    .file(file)
                    .url(mDownloadUrl)
                    .listener(new OnDownloadListener() {

                        @Override
                        public void onStart(File file) {
                            mDownloading = true;
                            // The close button is hidden during the transfer so it cannot be used
                            // mid-download.
                            mCloseView.setVisibility(View.GONE);
                            mUpdateView.setText("下载中 0%");
                        }

                        @Override
                        public void onProgress(File file, int progress) {
                            mUpdateView.setText("下载中 " + progress + "%");
                        }

                        @Override
                        public void onComplete(File file) {
                            // Recording the file first means any later tap on the button installs
                            // rather than downloads.
                            mApkFile = file;
                            mUpdateView.setText("下载完成，点击安装");
                            // 强制更新时对话框留着，安装被取消后还能再点安装
                            if (!mForceUpdate) {
                                dismiss();
                            }
                            installApk();
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            // The partial file is deleted so a retry starts from nothing. mApkFile
                            // stays null, so the next tap downloads again.
                            file.delete();
                            mUpdateView.setText("下载失败，点击重试");
                        }

                        @Override
                        public void onEnd(File file) {
                            mDownloading = false;
                            // For a forced update the close view stays hidden, consistent with
                            // setForceUpdate.
                            if (!mForceUpdate) {
                                mCloseView.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .start();
        }

        /**
         * 交给系统安装器安装
         */
        private void installApk() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 7.0 起不能把 file:// 交给别的应用，经 FileProvider 给出 content:// 地址
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", mApkFile),
                    "application/vnd.android.package-archive");
            // NEW_TASK lets the start work from a non-activity context. The read grant lets the
            // installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(intent);
        }
    }
}
