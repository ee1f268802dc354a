/*
 * Shows one candidate's exam ticket, loaded from the local DataUtils store by the id passed to
 * start. Staff can pass or fail the candidate at two stages: the venue sign-in (signType 0) and
 * the room check (signType 1). Each decision is written into signInBean and routed by
 * checkNetWork. When online it is RSA-encrypted and uploaded, and a non-1 code, a failure or an
 * exception falls back to saving it locally; when offline it is saved locally directly. Both paths
 * then copy the result into bean's check states through refreshData, which changeView turns into
 * visibility, and append an UploadLogBean entry.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.http.api.CacheDataUploadApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.task.NetWorkUtils;
import com.ixsario.exam.ui.dialog.MessageDialog;
import com.ixsario.exam.ui.dialog.WarnDialog;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.json.JSONObject;

public class StudentActivity extends AppActivity {

    /**
     * Intent extras read in initView. id selects the ticket, projectName is only displayed, and
     * studentName is only written into log entries.
     */
    private String id, projectName, studentName;
    private TextView tvName, tvIdCard, tvDistrict, tvProject, tvSubject, tvTicketNumber, tvExamCenter, tvRoomNumber, tvSeatNumber, tvTime;
    private ImageView ivHead;
    private TextView tbTitle1, tbTitle2, tbCenterPass, tbCenterNg, tbRoomPass, tbRoomNg;
    private AppCompatButton btnCenterPass, btnCenterNg, btnRoomPass, btnRoomNg;
    /**
     * bean is the local ticket record, and signInBean is the pending decision built from it in
     * getData. When no ticket is found, bean stays null and onClick refuses every action.
     */
    private ExamTicketBean bean;
    private SignInBean signInBean;

    /**
     * These keys must match the getString calls in initView.
     */
    public static void start(Context context, String id, String studentName, String projectName) {
        Intent intent = new Intent(context, StudentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("projectName", projectName);
        intent.putExtra("studentName", studentName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acty_student;
    }

    @Override
    protected void initView() {
        id = getString("id");
        projectName = getString("projectName");
        studentName = getString("studentName");
        tbTitle1 = findViewById(R.id.tbTitle1);
        btnCenterPass = findViewById(R.id.btnCenterPass);
        btnCenterNg = findViewById(R.id.btnCenterNg);
        tbCenterPass = findViewById(R.id.tbCenterPass);
        // The four result labels start hidden; changeView decides which of them to show once the
        // ticket is loaded.
        tbCenterPass.setVisibility(View.GONE);
        tbCenterNg = findViewById(R.id.tbCenterNg);
        tbCenterNg.setVisibility(View.GONE);

        tbTitle2 = findViewById(R.id.tbTitle2);
        btnRoomPass = findViewById(R.id.btnRoomPass);
        btnRoomNg = findViewById(R.id.btnRoomNg);
        tbRoomPass = findViewById(R.id.tbRoomPass);
        tbRoomPass.setVisibility(View.GONE);
        tbRoomNg = findViewById(R.id.tbRoomNg);
        tbRoomNg.setVisibility(View.GONE);

        ivHead = findViewById(R.id.ivHead);
        tvName = findViewById(R.id.tvName);
        tvIdCard = findViewById(R.id.tvIdCard);
        tvDistrict = findViewById(R.id.tvDistrict);
        tvProject = findViewById(R.id.tvProject);
        tvSubject = findViewById(R.id.tvSubject);
        tvTicketNumber = findViewById(R.id.tvTicketNumber);
        tvExamCenter = findViewById(R.id.tvExamCenter);
        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        tvSeatNumber = findViewById(R.id.tvSeatNumber);
        tvTime = findViewById(R.id.tvTime);
        setOnClickListener(R.id.btnCenterPass,R.id.btnCenterNg,R.id.btnRoomPass,R.id.btnRoomNg,R.id.ivHead);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // Every action needs the ticket, and getData leaves bean null when the lookup returns
        // nothing.
        if (null == bean) {
            toast("未获取到考生信息");
            return;
        }
        switch (v.getId()) {
            // Pass decisions go through MessageDialog and fail decisions through WarnDialog. In
            // each, checkState 1 means pass and 2 means fail, signType 0 is the venue and 1 the
            // room, and the time is now, formatted as yyyy-MM-dd HH:mm:ss. The fields are set only
            // after the user confirms.
            case R.id.btnCenterPass:
                new MessageDialog.Builder(StudentActivity.this)
                        .setTitle("考点签到提醒")
                        .setMessage("是否确认，通过考生的考点签到？")
                        .setListener(dialog -> {
                            signInBean.setCheckState(1);
                            signInBean.setSignType(0);
                            signInBean.setStaffId(mmkv.getString("STAFF_ID","0"));
                            signInBean.setCheckTime(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                            checkNetWork();
                        })
                        .show();
                break;
            case R.id.btnCenterNg:
                new WarnDialog.Builder(StudentActivity.this, () -> {
                    signInBean.setCheckState(2);
                    signInBean.setSignType(0);
                    signInBean.setStaffId(mmkv.getString("STAFF_ID","0"));
                    signInBean.setCheckTime(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    checkNetWork();
                }).setTitle("考点签到提醒")
                        .setContent("是否确认，不通过\n考生的考点签到？")
                        .show();
                break;
            case R.id.btnRoomPass:
                // Venue state 1 is what refreshData stores after a failed venue sign-in, so a
                // candidate failed at the venue cannot be checked at the room. Every other venue
                // state, including 0, lets the room check proceed.
                if (bean.getExamVenueCheckState() == 1) {
                    toast("考点核验不通过，无法考场核验");
                    return;
                }
                new MessageDialog.Builder(StudentActivity.this)
                        .setTitle("考场核验提醒")
                        .setMessage("是否确认，通过考生的考场核验？")
                        .setListener(dialog -> {
                            signInBean.setCheckState(1);
                            signInBean.setSignType(1);
                            signInBean.setStaffId(mmkv.getString("STAFF_ID","0"));
                            signInBean.setCheckTime(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                            checkNetWork();
                        })
                        .show();
                break;
            case R.id.btnRoomNg:
                if (bean.getExamVenueCheckState() == 1) {
                    toast("考点核验不通过，无法考场核验");
                    return;
                }
                new WarnDialog.Builder(StudentActivity.this, () -> {
                    signInBean.setCheckState(2);
                    signInBean.setSignType(1);
                    signInBean.setStaffId(mmkv.getString("STAFF_ID","0"));
                    signInBean.setCheckTime(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    checkNetWork();
                }).setTitle("考场核验提醒")
                        .setContent("是否确认，不通过\n考生的考场核验？")
                        .show();
                break;
            case R.id.ivHead:
                // Tapping the photo opens the preview only when an image path is present.
                if (!StringUtils.isEmpty(bean.getIdCardImage())) {
                    ImagePreviewActivity.start(StudentActivity.this, bean.getIdCardImage());
                }
                break;
        }
    }

    /**
     * Each state maps to the UI as follows: 0 shows both buttons, 1 shows the fail label, and 3 or
     * above shows the pass label. State 2 shows none of these. For example, venue state 4 hides
     * both venue buttons and shows tbCenterPass. The venue title has one text for state 0 and
     * another for every other state.
     */
    private void changeView() {
        tbTitle1.setText(bean.getExamVenueCheckState() == 0 ? "考点签到" : "考点核验");
        btnCenterPass.setVisibility(bean.getExamVenueCheckState() == 0 ? View.VISIBLE : View.GONE);
        btnCenterNg.setVisibility(bean.getExamVenueCheckState() == 0 ? View.VISIBLE : View.GONE);
        tbCenterPass.setVisibility(bean.getExamVenueCheckState() >= 3 ? View.VISIBLE : View.GONE);
        tbCenterNg.setVisibility(bean.getExamVenueCheckState() == 1 ? View.VISIBLE : View.GONE);

        btnRoomPass.setVisibility(bean.getExamRoomCheckState() == 0 ? View.VISIBLE : View.GONE);
        btnRoomNg.setVisibility(bean.getExamRoomCheckState() == 0 ? View.VISIBLE : View.GONE);
        tbRoomPass.setVisibility(bean.getExamRoomCheckState() >= 3 ? View.VISIBLE : View.GONE);
        tbRoomNg.setVisibility(bean.getExamRoomCheckState() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * checkState 1 becomes state 4, and any other value becomes 1. The result goes to the venue
     * state for signType 0 or the room state for signType 1. For example, a room fail (signType 1,
     * checkState 2) sets the room state to 1, so changeView hides the room buttons and shows
     * tbRoomNg. Only the in-memory bean changes; each caller makes its DataUtils write before
     * calling this.
     */
    private void refreshData() {
        if (signInBean.getSignType() == 0) {
            bean.setExamVenueCheckState(signInBean.getCheckState() == 1 ? 4 : 1);
        } else if (signInBean.getSignType() == 1) {
            bean.setExamRoomCheckState(signInBean.getCheckState() == 1 ? 4 : 1);
        }
        changeView();
    }

    private void getData() {
        try {
            // One try covers loading, display and logging. Any exception, such as a time value
            // without a space, ends in the parse-failure toast, with later fields left unset and
            // no view log written.
            bean = DataUtils.getInstance(StudentActivity.this).getExamTicketById(id);
            if (null == bean) {
                toast("获取考生信息失败了");
                return;
            }
            // Seeded from the ticket and the stored staff id. The click handlers later overwrite
            // the staff id, state, type and time before sending it.
            signInBean = AppUtils.examTicketBeanToSignInBean(mmkv.getString("STAFF_ID",""),bean);
            changeView();
            tbRoomNg.setVisibility(bean.getExamRoomCheckState() == 1 ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(bean.getIdCardImage()))
                Glide.with(StudentActivity.this).load(bean.getIdCardImage()).circleCrop().error(R.mipmap.icon1).into(ivHead);
            tvName.setText(bean.getName());
            tvIdCard.setText(bean.getIdCardNo());
            tvDistrict.setText(bean.getExamZoneName());
            tvProject.setText(StringUtils.isEmpty(projectName) ? "" : projectName);
            tvSubject.setText(bean.getSubjectName());
            tvTicketNumber.setText(bean.getExamTicketNo());
            tvExamCenter.setText(bean.getExamVenueName());
            tvRoomNumber.setText(bean.getExamRoomCode());
            tvSeatNumber.setText(bean.getSeatNo());
            // Each time is split on spaces, and the second piece is cut to its first five
            // characters. For example, a time part of 09:30:00 is shown as 09:30.
            String startTime = bean.getStartTime().split(" ")[1].substring(0, 5);
            String endTime = bean.getEndTime().split(" ")[1].substring(0, 5);
            tvTime.setText(bean.getExamDate() + "\t\t\t\t" + startTime + "~" + endTime);

            // Records that this ticket was viewed: the id and student name as JSON, saved as a
            // local log entry with the current staff id and time.
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("考生姓名", studentName);
            UploadLogBean logBean = new UploadLogBean(mmkv.getString("STAFF_ID","0"), AppUtils.getNowDate(), object.toString(), "考生信息查询-详情");
            DataUtils.getInstance(StudentActivity.this).saveUploadLog(logBean);

        } catch (Exception e) {
            e.printStackTrace();
            toast("数据解析失败了");
        }
    }

    private void checkNetWork() {
        // The callback receives the connectivity result. An exception from uploadSignIn or
        // saveData is caught and dropped here, so this path shows no message for it.
        NetWorkUtils.getInstance(isNetWork -> {
            try {
                if (isNetWork) uploadSignIn();
                else saveData();
            } catch (Exception e) {
            }
        }).isNetWork();
    }

    private void saveData() {
        // The offline path, and also the fallback for every upload failure. It saves the decision
        // with the ticket, then updates the screen and writes the log entry.
        DataUtils.getInstance(this).saveSignIn(signInBean, bean);
        refreshData();
        saveLogBean();
    }

    private void saveLogBean() {
        try {
            // A JSON or save error here only skips the log entry; the decision itself is already
            // handled.
            JSONObject object = new JSONObject(GsonUtils.toJson(signInBean));
            object.put("学生姓名", studentName);
            // The logged content is the sign-in bean as JSON with the student name. The label is the
            // room check for signType 1 and the venue sign-in otherwise.
            UploadLogBean bean = new UploadLogBean(mmkv.getString("STAFF_ID","0"), AppUtils.getNowDate(), object.toString(), signInBean.getSignType() == 1 ? "考场签到" : "考点签到");
            DataUtils.getInstance(this).saveUploadLog(bean);
        } catch (Exception e) {
        }
    }

    private void uploadSignIn() {
        try {
            // The decision is serialised with Gson, passed through JSONObject and encrypted in
            // segments with the inherited public key. An exception in these steps reaches the
            // outer catch and the decision is saved locally instead.
            String encrypt = RSAUtils.segmentedEncryptByPublicKey(new JSONObject(GsonUtils.toJson(signInBean)).toString(),publicKey);
            EasyHttp.post(this).api(new CacheDataUploadApi().setContent(encrypt)).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    // Only code 1 counts as accepted. The ticket is then updated through
                    // updateExamTicket instead of saveSignIn, and the screen and log follow as in
                    // saveData. Any other code is handled like a network failure.
                    if (data.getCode() == 1) {
                        DataUtils.getInstance(StudentActivity.this).updateExamTicket(bean, signInBean);
                        toast("操作成功");
                        refreshData();
                        saveLogBean();
                    } else {
                        saveData();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    saveData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            saveData();
        }
    }
}
