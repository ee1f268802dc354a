/*
 * Logs a user in with an identity check on name and ID number, followed by an SMS code sent to the
 * phone the server returned. Each request body is a JSON object encrypted with publicKey through
 * RSAUtils and posted with EasyHttp. Each answer goes through decrypt, which checks the result
 * code, verifies the signature and decrypts with clientPrivateKey. checkByIdentity stores phone
 * and staffId before opening the code dialog, and loginByPhoneCode reads them. A successful login
 * saves the token and staff id to mmkv and replaces this screen with MainActivity.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.http.api.AuthCheckByIdentityApi;
import com.ixsario.exam.http.api.AuthLoginByPoneCodeApi;
import com.ixsario.exam.http.api.VerifyCodeGetLoginCodeApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.ui.dialog.ShortMessageDialog;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 登录（身份核验 + 短信验证码）
 */
public class LoginActivity extends AppActivity {
    private ClearEditText etName;
    private ClearEditText etID;

    /**
     * Phone and staff id from the identity check; the login answer may carry the id again.
     */
    private String phone;
    private String staffId;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_login;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        etName = findViewById(R.id.etName);
        etID = findViewById(R.id.etID);

        setOnClickListener(R.id.sbLogin);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sbLogin) {
            // Trimming makes whitespace-only input count as empty, and the same trimmed text is
            // what checkByIdentity sends.
            if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                toast("请输入您的姓名");
            } else if (StringUtils.isEmpty(etID.getText().toString().trim())) {
                toast("请输入您的身份证号");
            } else {
                checkByIdentity();
            }
        }
    }

    /**
     * 身份核验：姓名 + 身份证号，返回手机号和人员id
     */
    private void checkByIdentity() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("name", etName.getText().toString().trim());
            jo.put("idCardNo", etID.getText().toString().trim());
            // Any exception from building the JSON, encrypting or starting the request is caught
            // below and only logged, so the user sees no message.
            String content = RSAUtils.segmentedEncryptByPublicKey(jo.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new AuthCheckByIdentityApi()
                            .setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            String data = decrypt(result);
                            if (data == null) {
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(data);
                                // getString throws when phone is absent, which skips the dialog.
                                // optString gives an empty string for a missing id, and the login
                                // answer can still supply one.
                                phone = object.getString("phone");
                                staffId = object.optString("id");
                                showCodeDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCodeDialog() {
        new ShortMessageDialog.Builder(this)
                .setPhone(phone)
                .setListener(new ShortMessageDialog.OnListener<String>() {
                    @Override
                    public void onSubmit(BaseDialog dialog, String code) {
                        // The login request always uses the stored phone field together with this
                        // trimmed code.
                        loginByPhoneCode(dialog, code.trim());
                    }

                    @Override
                    public void getPhoneCode(BaseDialog dialog, String str) {
                        // The dialog passes its own phone string, and that string, not the stored
                        // field, is what the code request sends.
                        getLoginCode(str);
                    }
                })
                .show();
    }

    /**
     * 获取登录验证码
     */
    private void getLoginCode(String strPhone) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("phone", strPhone);
            String content = RSAUtils.segmentedEncryptByPublicKey(jo.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new VerifyCodeGetLoginCodeApi()
                            .setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            // The code goes out by SMS; the answer carries nothing to use, so
                            // only a refusal is shown.
                            if (result.getCode() != 1) {
                                toast(result.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录：保存 token 和人员id 后进入首页
     */
    private void loginByPhoneCode(BaseDialog dialog, String code) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("phone", phone);
            jo.put("code", code);
            String content = RSAUtils.segmentedEncryptByPublicKey(jo.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new AuthLoginByPoneCodeApi()
                            .setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            String data = decrypt(result);
                            if (data == null) {
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(data);
                                // optString("id", staffId) falls back to the id from the identity
                                // check when the login answer has no id key.
                                mmkv.putString("token", object.getString("token"));
                                mmkv.putString("STAFF_ID", object.optString("id", staffId));
                                // The dialog is dismissed before finish so it does not outlive the
                                // activity's window.
                                dialog.dismiss();
                                startActivity(MainActivity.class);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refused answer shows its message; otherwise the signature is checked and the data
     * decrypted. Returns null when handling must stop.
     */
    private String decrypt(HttpData<String> result) {
        // A rejected answer shows the server's message and returns null, so the caller stops
        // without further parsing.
        if (result.getCode() != 1) {
            toast(result.getMessage());
            return null;
        }
        try {
            // The signature covers the UTF-8 bytes of the still-encrypted data string exactly as
            // received, with the sign field Base64-decoded. Only a match leads to decryption.
            if (!RSAUtils.verify(result.getData().getBytes(StandardCharsets.UTF_8),
                    Base64Utils.decodeFromString(result.getSign()),
                    publicKey,
                    "SHA256withRSA")) {
                toast(R.string.sign_error);
                return null;
            }
            // Any failure in verifying or decrypting lands in the catch, which returns null, and
            // the callers then return without a message.
            return RSAUtils.segmentedDecryptByPrivateKey(result.getData(), clientPrivateKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
