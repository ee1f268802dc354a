/*
 * Takes a photo or video by handing an output file to the phone's camera app, then reports that
 * file back. start runs in the caller: it picks the file path, launches this activity with the
 * path and a video flag, and judges the outcome by checking the file itself. initView launches the
 * capture intent with a FileProvider Uri for that path. It then finishes with the camera app's
 * result code, or with a details message when no camera app is found.
 */
package com.ixsario.exam.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;

import java.io.File;

/**
 * 拍照：把输出文件交给手机的相机应用，拍完后返回该文件
 */
public final class CameraActivity extends AppActivity {

    /**
     * The output file is made here, so the callback knows it without reading the result intent.
     * A camera app that wrote nothing (or a cancel) ends in onError.
     */
    public static void start(AppActivity activity, boolean video, OnCameraListener listener) {
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // cache folder is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // The name is a prefix, the current time in milliseconds and an extension, such as IMG_
        // plus the millis plus .jpg for a photo.
        File file = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("file", file.getPath());
        intent.putExtra("video", video);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK && file.isFile() && file.length() > 0) {
                listener.onSelected(file);
            } else if (data != null && data.getStringExtra("details") != null) {
                listener.onError(data.getStringExtra("details"));
            } else {
                // A RESULT_OK with a missing or empty file gets the failure text; any other code
                // gets the cancel text.
                listener.onError(resultCode == RESULT_OK ? "拍照失败" : "取消拍照");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_camera;
    }

    @Override
    protected void initView() {
        File file = new File(getString("file"));
        Intent intent = new Intent(getIntent().getBooleanExtra("video", false)
                ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// Uri may not leave the app (FileUriExposedException), so the camera app gets
        // a content Uri from the FileProvider declared in the manifest.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, (resultCode, data) -> {
                // Only the result code is passed on and the camera app's data intent is dropped,
                // because start decides by reading the file, not the intent.
                setResult(resultCode);
                finish();
            });
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("details", "未找到相机应用"));
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    public interface OnCameraListener {

        void onSelected(File file);

        void onError(String details);
    }
}
