// Stand-in for AMap's GeocodeResult (com.amap.api.services.geocoder), written from this app's calls:
// the app only names it as a listener parameter; the stand-in never does a forward geocode.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
