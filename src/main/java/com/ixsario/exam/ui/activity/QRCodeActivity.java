/*
 * Scans a QR code with the camera and hands its text back to the calling screen as the activity
 * result. The capture base class drives the camera: it calls initCameraScan for setup, then
 * onScanResultCallback for each decoded code. Both the title bar's left button and a scan result
 * close the screen.
 */
package com.ixsario.exam.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixsario.exam.R;
import com.google.zxing.Result;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class QRCodeActivity extends CaptureActivity implements OnTitleBarListener {
    private TitleBar mTitleBar;

    @Override
    public void initCameraScan() {
        mTitleBar = findViewById(R.id.mTitleBar);
        super.initCameraScan();
        mTitleBar.setOnTitleBarListener(this);
        ivFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTorchState();
            }
        });
        // Decoding is limited to QR codes inside a centred box covering 80% of the preview, not
        // the whole frame.
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//不进行全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//识别区域垂直方向偏移量，0表示居中
                .setAreaRectHorizontalOffset(0);//识别区域水平方向偏移量，0表示居中
        getCameraScan().setVibrate(true)//设置是否震动
                .setNeedAutoZoom(true)//二维码太小时可自动缩放
                .setAnalyzer(new MultiFormatAnalyzer(config));//设置分析器
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // The caller reads the decoded text from the QRCODE_DATA extra, and finish() comes after
        // setResult so the result is delivered.
        setResult(RESULT_OK,new Intent().putExtra("QRCODE_DATA",result.getText()));
        finish();
        return super.onScanResultCallback(result);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }
}
