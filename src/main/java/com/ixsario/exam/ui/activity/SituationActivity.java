/*
 * Presents a situation screen with four selector fields and four action entries. Each selector
 * opens a MenuDialog of fixed strings, and each action entry opens another screen. The caller
 * passes userType through start, and initView reads it back into the field. The click handler then
 * uses it to choose between two sets of target activities: 0 selects one set, and any other value
 * selects the Patrol-named ones. A selection only changes the text of the tapped field; nothing
 * here reads those fields back, stores them or sends them anywhere.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutId, initView, initData and onClick override AppActivity hooks. The ids passed to
 * setOnClickListener in initView are the same ids that onClick switches on.
 */
public class SituationActivity extends AppActivity {

    /**
     * The extra key "userType" must match the getInt call in initView. If they differ, the screen
     * gets whatever getInt returns for a missing key.
     */
    public static void start(Context context, int userType) {
        Intent intent = new Intent(context, SituationActivity.class);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    /**
     * Starts at 0 and is overwritten in initView. In onClick, 0 picks the non-patrol target
     * screens and any other value picks the patrol ones.
     */
    private int userType = 0;

    /**
     * Filled once in initView, so onClick relies on initView having run before any tap. Each
     * field's text is replaced by the entry chosen in its menu.
     */
    private TextView tvProject, tvSubject, tvCenter, tvPost;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_situation;
    }

    @Override
    protected void initView() {
        userType = getInt("userType");
        tvProject = findViewById(R.id.tvProject);
        tvSubject = findViewById(R.id.tvSubject);
        tvCenter = findViewById(R.id.tvCenter);
        tvPost = findViewById(R.id.tvPost);
        // Registers eight ids: the four selector text views and the four click rows, each with a
        // matching case in onClick. An id added here also needs a case there, or taps on it do
        // nothing.
        setOnClickListener(R.id.tvProject, R.id.tvSubject, R.id.tvCenter, R.id.tvPost, R.id.clickPeopleNumber, R.id.clickViolation, R.id.clickAbnormal, R.id.clickRecord);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through the switch and the tap is ignored.
        switch (v.getId()) {
            // Forwards userType unchanged to the record screen instead of choosing between two
            // targets as the cases below do.
            case R.id.clickRecord:
                //上报记录
                ReportRecordActivity.start(SituationActivity.this, userType);
                break;
            // Same rule as the abnormal and violation cases below. userType 0 opens
            // PeopleNumberActivity, and any other value, for example 1, opens
            // PatrolPeopleActivity.
            case R.id.clickPeopleNumber:
                //到岗人数
                if (userType == 0) startActivity(PeopleNumberActivity.class);
                else startActivity(PatrolPeopleActivity.class);
                break;
            case R.id.clickAbnormal:
                //异常
                if (userType == 0) startActivity(AbnormalActivity.class);
                else startActivity(PatrolAbnormalListActivity.class);
                break;
            case R.id.clickViolation:
                //违规
                if (userType == 0) startActivity(ViolationActivity.class);
                else startActivity(PatrolFoulListActivity.class);
                break;
            case R.id.tvProject:
                // The list is rebuilt on each tap, so every dialog shows the same five entries in
                // insertion order. The position passed to onSelected is the index into this list.
                List<String> projectLists = new ArrayList<>();
                projectLists.add("大数据导入测试");
                projectLists.add("实景测试");
                projectLists.add("北京考试项目");
                projectLists.add("真人脸项目");
                projectLists.add("四千人考试");
                // onSelected writes the chosen string into tvProject, and onCancel does nothing.
                // Dismissing the dialog therefore leaves the previous text in place.
                new MenuDialog.Builder(this)
                        .setList(projectLists)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                tvProject.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tvSubject:
                List<String> subjectLists = new ArrayList<>();
                subjectLists.add("图书资料基础理论");
                subjectLists.add("图书资料基础实践");
                subjectLists.add("档案工作理论");
                subjectLists.add("档案工作实务");
                subjectLists.add("档案事业概论");
                subjectLists.add("文物博物基础理论");
                new MenuDialog.Builder(this)
                        .setList(subjectLists)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                tvSubject.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tvCenter:
                List<String> centerLists = new ArrayList<>();
                centerLists.add("成都电子科技大学（清水河校区）");
                centerLists.add("四川大学");
                centerLists.add("西南石油大学");
                centerLists.add("四川音乐学院");
                centerLists.add("成都体育学院");
                centerLists.add("成都理工大学");
                new MenuDialog.Builder(this)
                        .setList(centerLists)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                tvCenter.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tvPost:
                // Holds two entries only. The four selector cases differ just in their list
                // contents and in which text view the choice is written to.
                List<String> kindLists = new ArrayList<>();
                kindLists.add("巡考");
                kindLists.add("监考");
                new MenuDialog.Builder(this)
                        .setList(kindLists)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                tvPost.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
        }
    }
}
