/*
 * Wraps an AMap location client and a geocoder behind a lazily created singleton. get sets the SDK
 * privacy consent flags on every call before returning the shared instance. startLocation rebuilds
 * the client and routes each fix through mAMapLocationListener to whichever LocationListener was
 * passed last. getAddressByLatLng runs a reverse-geocode query and sends the result straight to
 * the caller's listener.
 */
package com.ixsario.exam.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class LocationUtils{

    public static LocationUtils get(Context context){
        // 隐私合规检查
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        if(mLocationUtils==null)
            mLocationUtils = new LocationUtils();
        return mLocationUtils;
    }
    private static LocationUtils mLocationUtils;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch geocoderSearch = null;
    private LocationListener mLocationListener;

    /**
     * Each call destroys the previous client, builds a new one and replaces mLocationListener, so
     * only the latest caller receives results.
     */
    public void startLocation(Context context, LocationListener listener) throws Exception{
        if(mLocationClient!=null)
            mLocationClient.onDestroy();
        mLocationListener = listener;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // This asks the SDK to include address fields in each fix.
        mLocationOption.setNeedAddress(true);
        if(mLocationClient!=null){
            mLocationClient.setLocationOption(mLocationOption);
            // The client was just created, so this stop has nothing running to halt before
            // startLocation begins fixes.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * This only halts fixes. The client is kept and is destroyed on the next startLocation.
     */
    public void stopLocation(){
        if(mLocationClient!=null)
            mLocationClient.stopLocation();
    }

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The listener is read when each fix arrives, so the most recent listener gets it.
            mLocationListener.location(aMapLocation);
        }
    };

    public void getAddressByLatLng(Context context,LatLonPoint latLonPoint,GeocodeSearch.OnGeocodeSearchListener listener){
        try{
            // 500 is the search radius around the point, and "autonavi" names AMap's own
            // coordinate system for the given latitude and longitude.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,"autonavi");
            // The geocoder is built once and reused. Only its listener changes between calls.
            if(geocoderSearch==null)
                geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(listener);
            geocoderSearch.getFromLocationAsyn(query);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public interface LocationListener{
        void location(AMapLocation mAMapLocation);
    }
}
