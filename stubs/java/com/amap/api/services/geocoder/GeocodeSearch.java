// Stand-in for AMap's GeocodeSearch (com.amap.api.services.geocoder), written from this app's calls.
// It is not AMap's map service: a reverse-geocode query is answered by Android's Geocoder on a
// background thread, and the listener hears on the main thread with AMap's codes
// (1000 = success, 1806 = the lookup failed).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    private final Context mContext;
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener listener = mListener;
        new Thread(() -> {
            RegeocodeResult result;
            int code;
            try {
                // Unlike AMap's GeocodeSearch, which asks AMap's own web service, this lookup uses
                // Android's Geocoder with Locale.CHINA and takes one result, joining its address
                // lines with no separator.
                List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(
                        query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                StringBuilder text = new StringBuilder();
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        text.append(address.getAddressLine(i));
                    }
                }
                result = new RegeocodeResult(new RegeocodeAddress(text.toString()));
                code = 1000;
            } catch (IOException e) {
                result = null;
                code = 1806;
            }
            RegeocodeResult answer = result;
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            });
        }).start();
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
