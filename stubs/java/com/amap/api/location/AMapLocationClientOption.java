// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location), written from this app's calls.
// The stand-in client has no address lookup of its own, so the option is accepted and not used.
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
