/*
 * Centre-crops an image file to a requested aspect ratio, applies its EXIF rotation and saves the
 * result as a new JPEG. start passes the path and ratio through the intent and turns the result
 * into onSucceed with a file Uri and name, or onError with a message. All the work runs
 * synchronously in initData on the main thread and always ends in finish; initView is empty.
 */
package com.ixsario.exam.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：按比例居中裁剪，保存为 JPEG 后返回
 */
public final class ImageCropActivity extends AppActivity {

    public static void start(AppActivity activity, File file, int cropRatioX, int cropRatioY, OnCropListener listener) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("file", file.getPath());
        intent.putExtra("cropRatioX", cropRatioX);
        intent.putExtra("cropRatioY", cropRatioY);
        // A missing result intent or one without details falls back to the generic crop-failed
        // text in onError.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == RESULT_OK && data != null) {
                listener.onSucceed(data.getParcelableExtra("fileUri"), data.getStringExtra("fileName"));
            } else {
                listener.onError(data != null && data.getStringExtra("details") != null ? data.getStringExtra("details") : "裁剪失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_image_crop;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        try {
            String path = getString("file");
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) {
                setResult(RESULT_CANCELED, new Intent().putExtra("details", "图片读取失败"));
                finish();
                return;
            }
            // Camera photos are often stored sideways with an EXIF turn; the crop box is measured
            // on the stored pixels, so a quarter turn swaps the ratio.
            int degrees = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = degrees == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : degrees == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : degrees == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            // Example: a 3:4 request on a picture stored with a 90-degree turn is cropped as 4:3
            // on the stored pixels, which becomes 3:4 once the rotation is applied.
            int ratioX = degrees % 180 == 0 ? getInt("cropRatioX") : getInt("cropRatioY");
            int ratioY = degrees % 180 == 0 ? getInt("cropRatioY") : getInt("cropRatioX");
            // The largest ratioX:ratioY box in the middle of the picture.
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            // Example: a 4000x3000 picture at 1:1 gives cropHeight 4000, which exceeds 3000, so
            // the box becomes 3000x3000 at offset (500, 0). Integer division rounds down, so the
            // box can be a pixel short of the exact ratio. A zero ratio throws
            // ArithmeticException, which the catch below turns into a failure.
            int cropHeight = width * ratioY / ratioX;
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * ratioX / ratioY;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The box is cut from source and then turned by the matrix; for 90 or 270 degrees the
            // output's width and height swap. The true argument enables filtering while
            // transforming.
            Bitmap bitmap = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight, matrix, true);

            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getCacheDir();
            }
            String fileName = "CROP_" + System.currentTimeMillis() + ".jpg";
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra("fileUri", Uri.fromFile(file))
                    .putExtra("fileName", fileName));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading EXIF, cropping or writing ends here with one message,
            // and the finish below still runs.
            setResult(RESULT_CANCELED, new Intent().putExtra("details", "裁剪失败"));
        }
        finish();
    }

    public interface OnCropListener {

        void onSucceed(Uri fileUri, String fileName);

        void onError(String details);
    }
}
