/*
 * Shows the user agreement or the privacy policy in a WebView, chosen by the title passed to
 * start. getData posts the matching key through AgreementApi. The reply's SHA256withRSA signature
 * is checked, the data is decrypted with clientPrivateKey, and its "content" field is loaded as
 * HTML. Any other title only sets the title bar and loads nothing.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.http.api.AgreementApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 網頁頁
 */

public class TextContentActivity extends AppActivity {

    private WebView mWebview;

    public static void start(Context context, String strTitle) {
        Intent intent = new Intent(context, TextContentActivity.class);
        intent.putExtra("title", strTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_text_content;
    }

    @Override
    protected void initView() {
        mWebview = findViewById(R.id.mWebview);
        // One string serves as both the title-bar text and the choice of which document to fetch.
        String strTitle=getString("title");
        setTitle(strTitle);
        // Only these two exact titles start a request, so an empty or different title leaves the
        // WebView blank.
        if(!StringUtils.isEmpty(strTitle)&&strTitle.equals("用户协议")) {
            getData("user_agreement ");
        }else if(!StringUtils.isEmpty(strTitle)&&strTitle.equals("隐私政策")){
            getData("privace_policy  ");
        }
    }

    @Override
    protected void initData() {

    }

    private void getData(String uniqueKey) {
        try {
            JSONObject json = new JSONObject();
            json.put("uniqueKey" , uniqueKey);
            RSAUtils.segmentedEncryptByPublicKey(json.toString(), publicKey);

            Map<String, Object> map = new HashMap<>();
            // The request sends the key in a plain map.
            map.put("uniqueKey" , uniqueKey);

            EasyHttp.post(this).api(new AgreementApi().setMap(map)).request(new HttpCallback<HttpData<String>>(this) {

                @Override
                public void onSucceed(HttpData<String> data) {
                    // The signature is checked over the still-encrypted data string before
                    // decryption; a failed check shows sign_error and leaves the page empty.
                    try{
                        //校验签名
                        boolean pass=RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                Base64Utils.decodeFromString(data.getSign()),
                                publicKey,"SHA256withRSA");
                        if(!pass) {
                            toast(R.string.sign_error);
                            return;
                        }
                        // The decrypted text must be a JSON object with a "content" string;
                        // otherwise the exception is only printed and nothing is shown.
                        String strText=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                        JSONObject jsonObject=new JSONObject(strText);
                        System.out.println(jsonObject);
                        // The content is passed through AppUtils.getNewContent, then loaded as
                        // UTF-8 HTML with no base URL.
                        mWebview.loadDataWithBaseURL(null, AppUtils.getNewContent(jsonObject.getString("content")), "text/html", "UTF-8",null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
