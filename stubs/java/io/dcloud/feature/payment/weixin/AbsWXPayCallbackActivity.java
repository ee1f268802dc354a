// Stand-in for DCloud's AbsWXPayCallbackActivity (io.dcloud.feature.payment.weixin), written from this
// app's calls. It stands in for the WeChat pay callback of the DCloud 5+ SDK, which is not rebuilt here:
// the screen closes at once.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
