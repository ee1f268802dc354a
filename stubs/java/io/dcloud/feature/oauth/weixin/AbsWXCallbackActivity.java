// Stand-in for DCloud's AbsWXCallbackActivity (io.dcloud.feature.oauth.weixin), written from this app's
// calls. It stands in for the WeChat sign-in callback of the DCloud 5+ SDK, which is not rebuilt here:
// the screen closes at once.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
