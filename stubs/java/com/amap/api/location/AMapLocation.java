// Stand-in for AMap's AMapLocation (com.amap.api.location), written from this app's calls:
// a Location with AMap's error code (0 = success) and error info, and an address
// (empty here: the app asks GeocodeSearch for it).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(Location location) {
        super(location);
        mErrorCode = 0;
        mErrorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return "";
    }
}
