/*
 * Lets the user pick images with the system picker and returns copies of them as local file paths.
 * start launches this activity with maxSelect and maps the result to onSelected with the path
 * list, or to onCancel when no paths came back. initView immediately launches ACTION_GET_CONTENT,
 * asking for multiple choice only when maxSelect is above 1. copyPictures turns the returned Uris
 * into files before this activity finishes.
 */
package com.ixsario.exam.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：向手机的图片选择器要图片，复制成本地文件后返回路径
 */
public final class ImageSelectActivity extends AppActivity {

    /**
     * At most maxSelect paths come back; nothing chosen ends in onCancel.
     */
    public static void start(AppActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("maxSelect", maxSelect);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            ArrayList<String> list = data == null ? null : data.getStringArrayListExtra("picture");
            // An OK result whose copies all failed carries an empty list, so it also ends in
            // onCancel.
            if (resultCode == RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_image_select;
    }

    @Override
    protected void initView() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With maxSelect at 1 or below the picker offers a single choice. EXTRA_ALLOW_MULTIPLE
        // does not limit the count, so the cap is applied again in copyPictures.
        if (getInt("maxSelect") > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, (resultCode, data) -> {
                // On cancel no result is set, so the caller sees RESULT_CANCELED and start calls
                // onCancel.
                if (resultCode == RESULT_OK && data != null) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("picture", copyPictures(data)));
                }
                finish();
            });
        } catch (ActivityNotFoundException e) {
            toast("未找到图片选择应用");
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * A multiple choice comes as ClipData, a single one as the data Uri. Each picture is copied
     * into the app's own pictures folder, since the picker's Uri may not be readable later.
     */
    private ArrayList<String> copyPictures(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Example: with maxSelect 3 and five pictures chosen, only the first three are copied.
            // With maxSelect 0 the loop stops at once and the list stays empty.
            if (paths.size() >= getInt("maxSelect")) {
                break;
            }
            // paths.size() in the name keeps the files from one call distinct even when the millis
            // match. A failed copy does not grow paths, so the next picture reuses that index.
            File file = new File(dir, "SELECT_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                // A null stream or a failed write skips that picture without stopping the rest.
                if (in != null && FileIOUtils.writeFileFromIS(file, in)) {
                    paths.add(file.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    public interface OnPhotoSelectListener {

        void onSelected(List<String> data);

        /**
         * Default empty, so callers may ignore a cancel.
         */
        default void onCancel() {
        }
    }
}
