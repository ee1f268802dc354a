// Stand-in for AMap's LatLonPoint (com.amap.api.services.core), written from this app's calls.
package com.amap.api.services.core;

public class LatLonPoint {

    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
