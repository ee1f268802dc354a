/*
 * Displays the details of one QR check-in. initView takes the QRCodeCheckInBean from the
 * CHECK_IND_BEAN extra and binds the views, and initData fills them through setValues only when
 * the bean is present. setValues formats the sign time, hides the role row when there is no role,
 * and shows the exam date with the start and end times cut short by three characters. An exception
 * while filling stops the remaining fields and shows the failure toast.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.entity.bean.QRCodeCheckInBean;

import java.text.SimpleDateFormat;

public class SignInInfoActivity extends AppActivity {


    private QRCodeCheckInBean checkInBean;
    private TextView tbSignTime; // 签到时间
    private TextView tvName; // 姓名
    private TextView tvProject; // 考试项目名称
    private TextView tvRole; // 角色
    private TextView tvSubject; // 考试科目名称
    private TextView tvTime; // 考试时间
    private TextView tvExamCenter; // 考点
    private TextView tvAddress; // 签到地址


    public static void start(Context context, QRCodeCheckInBean checkInBean) {
        Intent intent = new Intent(context, SignInInfoActivity.class);
        intent.putExtra("CHECK_IND_BEAN", checkInBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_sign_in_fo;
    }

    @Override
    protected void initView() {
        checkInBean = (QRCodeCheckInBean) getSerializable("CHECK_IND_BEAN");
        tbSignTime = findViewById(R.id.tbSignTime);
        tvName = findViewById(R.id.tvName);
        tvProject = findViewById(R.id.tvProject);
        tvRole = findViewById(R.id.tvRole);
        tvSubject = findViewById(R.id.tvSubject);
        tvTime = findViewById(R.id.tvTime);
        tvExamCenter = findViewById(R.id.tvExamCenter);
        tvAddress = findViewById(R.id.tvAddress);
    }

    @Override
    protected void initData() {
        if (checkInBean != null) {
            setValues();
        } else {
            toast("获取数据失败了");
        }
    }

    private void setValues() {
        try {
            // The sign time string is parsed by TimeUtils.string2Date with its default pattern and
            // re-formatted in Chinese date style; a value that cannot be parsed ends in the catch
            // before any field is set.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String signTime = format.format(TimeUtils.string2Date(checkInBean.getSignTime()));
            tbSignTime.setText(signTime);
            tvName.setText(checkInBean.getName());
            tvProject.setText(checkInBean.getExamProjectName());
            // An empty or null role hides tvRole instead of showing a blank row.
            String role = StringUtils.isEmpty(checkInBean.getRoleName()) ? "" : checkInBean.getRoleName();
            if (!StringUtils.isEmpty(role)) {
                tvRole.setText(role);
                tvRole.setVisibility(View.VISIBLE);
            } else {
                tvRole.setVisibility(View.GONE);
            }
            // Empty or null names show as an empty string rather than the text null.
            tvSubject.setText(StringUtils.isEmpty(checkInBean.getExamSubjectName()) ? "" : checkInBean.getExamSubjectName());
            tvExamCenter.setText(StringUtils.isEmpty(checkInBean.getExamVenueName()) ? "" : checkInBean.getExamVenueName());
            tvAddress.setText(!StringUtils.isEmpty(checkInBean.getSignAddress()) ? checkInBean.getSignAddress() : "");

            // Dropping the last three characters turns 09:00:00 into 09:00. A value shorter than
            // three characters, or a null one, throws into the catch after the earlier fields are
            // already set.
            String startTime = checkInBean.getStartTime().substring(0, checkInBean.getStartTime().length() - 3);
            String endTime = checkInBean.getEndTime().substring(0, checkInBean.getEndTime().length() - 3);

            // The result is the exam date, two spaces, then the range, for example 09:00~11:00.
            tvTime.setText(checkInBean.getExamDate() + "  " + startTime + "~" + endTime);
        } catch (Exception e) {
            e.printStackTrace();
            toast("获取数据失败了");
        }
    }
}
