// Stand-in for AMap's RegeocodeAddress (com.amap.api.services.geocoder), written from this app's calls.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    /**
     * AMap's address also carries province, city and district.
     */
    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
