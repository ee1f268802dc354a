/*
 * Fixed-path request descriptor that adds no fields to BaseApi.
 */
package com.ixsario.exam.http.api;

public class ScanVenueQrCodeApi extends BaseApi{

    @Override
    public String getApi() {
        return "staff/scanVenueQrCode";
    }

}
