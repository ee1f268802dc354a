/*
 * Collects a name and an ID card number, asks the server whether that ID is already registered,
 * and opens the user info form only when it is not. The register button validates both fields
 * first. checkByIdentity then encrypts them as JSON with publicKey and posts them. It checks the
 * response signature with publicKey and decrypts the data with clientPrivateKey before reading it
 * as a number.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.http.api.AuthCheckExistsApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class RegisterActivity extends AppActivity {
    private ClearEditText etName;
    private ClearEditText etID;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_register;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        etName = findViewById(R.id.etName);
        etID = findViewById(R.id.etID);

        setOnClickListener(R.id.sbRegister, R.id.toLogin);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sbRegister:
                // Fields are trimmed first, so input of only spaces counts as empty and shows the
                // matching prompt; the name is checked before the ID.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请输入您的姓名");
                } else if (StringUtils.isEmpty(etID.getText().toString().trim())) {
                    toast("请输入您的身份证号");
                } else {
                    checkByIdentity();
                }
                break;
            case R.id.toLogin:
                // finish() removes this screen so that back does not return to registration.
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * 检查身份证号码是否已注册
     */
    private void checkByIdentity()  {
        try {
            JSONObject jo = new JSONObject();
            jo.put("idCardNo", etID.getText().toString().trim());
            jo.put("name", etName.getText().toString().trim());
            // The two trimmed fields go into one JSON object whose string is encrypted in
            // segments. Any failure here or while building the JSON is only printed, so no request
            // is sent and the user sees nothing.
            String content = RSAUtils.segmentedEncryptByPublicKey(jo.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new AuthCheckExistsApi()
                            .setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            //验签
                            try {
                                // The signature is checked over the UTF-8 bytes of the
                                // still-encrypted data string, so a mismatch stops before any
                                // decryption.
                                if (!RSAUtils.verify(result.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(result.getSign()),
                                        publicKey,
                                        "SHA256withRSA")) {
                                    toast(R.string.sign_error);
                                    return;
                                }
                                //解密
                                String data = RSAUtils.segmentedDecryptByPrivateKey(result.getData(), clientPrivateKey);
                                //判断身份证是否存在
                                if (StringUtils.isEmpty(data) || Integer.parseInt(data) <= 0) {
                                    UserInfoFormActivity.start(RegisterActivity.this,0,etName.getText().toString().trim(),etID.getText().toString().trim());
                                    finish();
                                } else {
                                    toast("身份证号码已被注册，去身份核验");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("操作失败，请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
