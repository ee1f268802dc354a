/*
 * Collects a new to-do entry by letting the user pick a project and an exam centre from fixed
 * menus. Both pickers share showMenu, which opens a MenuDialog over the given list and writes the
 * chosen entry into the given TextView. Submit shows a toast and closes the screen.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增待办（申报工作）
 */
public class AddWorkActivity extends AppActivity {

    private TextView tvProject;
    private TextView tvCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_add_work;
    }

    @Override
    protected void initView() {
        tvProject = findViewById(R.id.tvProject);
        tvCenter = findViewById(R.id.tvCenter);

        setOnClickListener(R.id.tvProject, R.id.tvCenter, R.id.clickSubmit);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Each branch builds its own fixed list on every tap and passes it to showMenu with the
        // label it fills, so adding a choice means adding a list.add line to that branch.
        if (view.getId() == R.id.tvProject) {
            List<String> list = new ArrayList<>();
            list.add("大数据导入测试");
            list.add("实景测试");
            list.add("北京考试项目");
            list.add("真人脸项目");
            list.add("四千人考试");
            showMenu(list, tvProject);
        } else if (view.getId() == R.id.tvCenter) {
            List<String> list = new ArrayList<>();
            list.add("成都电子科技大学（清水河校区）");
            list.add("四川大学");
            list.add("西南石油大学");
            list.add("四川音乐学院");
            list.add("成都体育学院");
            list.add("成都理工大学");
            showMenu(list, tvCenter);
        } else if (view.getId() == R.id.clickSubmit) {
            // Nothing is read or sent.
            toast("提交成功");
            finish();
        }
    }

    /**
     * The textView parameter is captured by the anonymous listener, so the choice goes back to
     * whichever label opened the menu.
     */
    private void showMenu(List<String> list, TextView textView) {
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        textView.setText(string);
                    }

                    // Cancelling leaves that label as it was.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
}
