/*
 * Shows which of three check-in error panels applies to a QRCodeCheckInBean passed in through the
 * CHECK_IND_BEAN extra, and lets the user go on to SignInInfoActivity with the same bean. start
 * and initView must use the same extra key; initView hides all panels, and initData then reveals
 * one by the bean's code.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.entity.bean.QRCodeCheckInBean;

public class SignInErrorActivity extends AppActivity {

    private int code = -1;
    private LinearLayoutCompat groupNo, groupError, groupRepeat;
    private QRCodeCheckInBean checkInBean;

    /**
     * The bean travels as a Serializable extra, which is why initView reads it back with
     * getSerializable and a cast.
     */
    public static void start(Context context, QRCodeCheckInBean checkInBean) {
        Intent intent = new Intent(context, SignInErrorActivity.class);
        intent.putExtra("CHECK_IND_BEAN", checkInBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_sign_in_error;
    }

    @Override
    protected void initView() {
        checkInBean = (QRCodeCheckInBean) getSerializable("CHECK_IND_BEAN");
        groupNo = findViewById(R.id.groupNo);
        groupNo.setVisibility(View.GONE);
        groupError = findViewById(R.id.groupError);
        groupError.setVisibility(View.GONE);
        groupRepeat = findViewById(R.id.groupRepeat);
        groupRepeat.setVisibility(View.GONE);

        setOnClickListener(R.id.clickLook);

    }

    @Override
    protected void initData() {
        if (checkInBean != null) {
            // Codes 1, 2 and 3 each show one group; any other code leaves all three hidden.
            groupNo.setVisibility(checkInBean.getCode() == 1 ? View.VISIBLE : View.GONE);
            groupError.setVisibility(checkInBean.getCode() == 2 ? View.VISIBLE : View.GONE);
            groupRepeat.setVisibility(checkInBean.getCode() == 3 ? View.VISIBLE : View.GONE);
        } else {
            toast("获取数据失败了");
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clickLook) {
            // This screen finishes after handing the bean on, so it is not left open under the
            // info screen.
            SignInInfoActivity.start(this, checkInBean);
            finish();
        }
    }
}
