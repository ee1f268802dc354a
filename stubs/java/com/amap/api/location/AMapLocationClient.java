// Stand-in for AMap's location SDK client (com.amap.api.location), written from this app's calls.
// It is not AMap's positioning: startLocation reports, on the main thread, the newest last known
// position Android's LocationManager has (gps, network, passive); with none, an AMapLocation with
// a non-zero error code. Like AMap, it refuses to be built before the privacy consent calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReport = this::report;
    private AMapLocationListener mListener;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!sPrivacyShown || !sPrivacyAgreed) {
            throw new Exception("隐私合规校验未通过");
        }
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        // Reports once per call, whereas AMap's client by default keeps reporting at an interval
        // until stopLocation.
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report() {
        AMapLocation result;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            result = newest != null ? new AMapLocation(newest) : new AMapLocation(13, "定位失败，没有可用的位置信息");
        } catch (SecurityException e) {
            result = new AMapLocation(12, "缺少定位权限");
        }
        if (mListener != null) {
            mListener.onLocationChanged(result);
        }
    }
}
