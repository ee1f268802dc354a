// Stand-in for AMap's RegeocodeQuery (com.amap.api.services.geocoder), written from this app's calls.
// Radius and coordinate type are accepted; Android's Geocoder, which answers here, takes neither.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint mPoint;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
