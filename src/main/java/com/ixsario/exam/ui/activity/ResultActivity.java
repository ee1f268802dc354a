/*
 * Fetches the signed-in staff member's profile and shows it together with its review status.
 * initView hides the submit button and all three status panels, and initData calls getStaffDetail.
 * getStaffDetail requests the profile, checks the response signature, decrypts the data and parses
 * it into teacherBean. Only after that does setValue fill the fields and reveal the panel that
 * matches the audit state. The submit button reopens the user info form in mode 1 for a
 * resubmission.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.entity.bean.TeacherBean;
import com.ixsario.exam.http.api.GetStaffInfoApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.RSAUtils;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;

import java.nio.charset.StandardCharsets;

/**
 * 老师信息展示
 */
public class ResultActivity extends AppActivity {
    private ShapeLinearLayout sllWait;
    private TextView tvWaitTip;
    private ShapeLinearLayout sllError;
    private TextView tvErrorTip;
    private TextView tvError;
    private ShapeLinearLayout sllSuccess;
    private ImageView ivHead;
    private TextView cetName;
    private TextView cetId;
    private TextView tvSex;
    private TextView cetPhone;
    private TextView tvDistrict;
    private TextView tvWorkUnit;
    private TextView cetDuties;
    private TextView tvExamCenter;
    private TextView cetBank;
    private TextView cetCardNumber;
    private AppCompatButton sbSubmit;
    /**
     * Set only by getStaffDetail after a response decrypts and parses; setValue reads it and
     * assumes it is not null.
     */
    private TeacherBean teacherBean;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_result;
    }

    @Override
    protected void initView() {
        sllWait = findViewById(R.id.sllWait);
        tvWaitTip = findViewById(R.id.tvWaitTip);
        sllError = findViewById(R.id.sllError);
        tvErrorTip = findViewById(R.id.tvErrorTip);
        tvError = findViewById(R.id.tvError);
        sllSuccess = findViewById(R.id.sllSuccess);
        ivHead = findViewById(R.id.ivHead);
        cetName = findViewById(R.id.cetName);
        cetId = findViewById(R.id.cetId);
        tvSex = findViewById(R.id.tvSex);
        cetPhone = findViewById(R.id.cetPhone);
        tvDistrict = findViewById(R.id.tvDistrict);
        tvWorkUnit = findViewById(R.id.tvWorkUnit);
        cetDuties = findViewById(R.id.cetDuties);
        tvExamCenter = findViewById(R.id.tvExamCenter);
        cetBank = findViewById(R.id.cetBank);
        cetCardNumber = findViewById(R.id.cetCardNumber);
        sbSubmit = findViewById(R.id.sbSubmit);

        // Everything starts hidden, so nothing shows until a verified profile arrives; if the
        // request or its checks fail, the screen stays blank apart from a toast.
        sbSubmit.setVisibility(View.GONE);
        sllWait.setVisibility(View.GONE);
        sllError.setVisibility(View.GONE);
        sllSuccess.setVisibility(View.GONE);
        setOnClickListener(R.id.sbSubmit);
    }

    @Override
    protected void initData() {
        // The staff id comes from the "STAFF_ID" key in mmkv. An empty string is sent when the key
        // is absent.
        getStaffDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sbSubmit:
                // Uses mode 1 with an empty name and ID, unlike registration, which passes mode 0
                // and the entered values.
                UserInfoFormActivity.start(this, 1, "", "");
                break;
            default:
                break;
        }
    }

    private void setValue() {
        try {
            Glide.with(this)
                    .load(teacherBean.getPassportPhoto())
                    .circleCrop()
                    .error(R.drawable.status_error_ic)
                    .into(ivHead);
            cetName.setText(teacherBean.getName());
            cetId.setText(teacherBean.getIdCardNo());
            // A sex code of 1 shows male; any other value, including 0, shows female.
            tvSex.setText(teacherBean.getSex() == 1 ? "男" : "女");
            cetPhone.setText(teacherBean.getPhone());
            tvDistrict.setText(teacherBean.getExamZoneName());
            tvWorkUnit.setText(teacherBean.getExamUnitName());
            cetDuties.setText(teacherBean.getJob());
            tvExamCenter.setText(teacherBean.getExamVenueNames());
            cetBank.setText(teacherBean.getBankName());
            cetCardNumber.setText(teacherBean.getBankNo());
            //0 待初审  1 初审未通过 2 待二次审核  3 二次审核未通过 4审核通过
            if (teacherBean.getAuditState() == 0) {
                sllWait.setVisibility(View.VISIBLE);
                tvWaitTip.setText("待初次审核");
                sbSubmit.setVisibility(View.GONE);
            } else if (teacherBean.getAuditState() == 1) {
                sllError.setVisibility(View.VISIBLE);
                tvErrorTip.setText("初次审核未通过");
                tvError.setText(teacherBean.getAuditReason());
                sbSubmit.setVisibility(View.VISIBLE);
            } else if (teacherBean.getAuditState() == 2) {
                sllWait.setVisibility(View.VISIBLE);
                tvWaitTip.setText("待二次审核");
                sbSubmit.setVisibility(View.GONE);
            } else if (teacherBean.getAuditState() == 3) {
                sllError.setVisibility(View.VISIBLE);
                tvErrorTip.setText("二次审核未通过");
                tvError.setText(teacherBean.getAuditReason());
                sbSubmit.setVisibility(View.VISIBLE);
            } else if (teacherBean.getAuditState() == 4) {
                sllSuccess.setVisibility(View.VISIBLE);
                sbSubmit.setVisibility(View.VISIBLE);
            }
            // The label is set for every state, even when the button stays hidden.
            sbSubmit.setText("重新提交");
        } catch (Exception e) {
            toast("操作失败，请稍后再试");
        }
    }


    private void getStaffDetail() {
        try {
            EasyHttp.get(this)
                    .api(new GetStaffInfoApi().setStaffId(mmkv.getString("STAFF_ID", "")))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            try {
                                // The signature covers the encrypted data string as UTF-8 bytes
                                // and is checked before decryption. A mismatch shows the signature
                                // error and leaves teacherBean unchanged.
                                if (!RSAUtils.verify(result.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(result.getSign()),
                                        publicKey,
                                        "SHA256withRSA")) {
                                    toast(R.string.sign_error);
                                    return;
                                }
                                //解密
                                String data = RSAUtils.segmentedDecryptByPrivateKey(result.getData(), clientPrivateKey);
                                // Gson returns null for null or empty input, which leads to the
                                // else toast; malformed JSON throws and is caught below.
                                teacherBean = GsonFactory.getSingletonGson().fromJson(data, TeacherBean.class);
                                if (teacherBean != null) {
                                    setValue();
                                } else {
                                    toast("操作失败，请重试");
                                }
                            } catch (Exception e) {
                                // Other failures are logged and toasted, and all panels stay hidden.
                                e.printStackTrace();
                                toast("操作失败，请重试");
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed.
            e.printStackTrace();
        }
    }
}
