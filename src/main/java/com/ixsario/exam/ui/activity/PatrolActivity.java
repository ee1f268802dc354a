/*
 * Lets a patrol user pick a project, a subject and an exam centre from fixed menus, shows a list
 * of ten rows, and submits. initView binds the views, registers clicks for the three pickers and
 * the submit button, and gives allList to the adapter. onClick opens a MenuDialog with a fresh
 * fixed list for each picker and writes the chosen text into the matching TextView. initData fills
 * the list through getData, and submit shows a toast and closes the screen.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.adapter.PatrolAdapter;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.List;

public class PatrolActivity extends AppActivity {


    private TextView tvProject;
    private TextView tvSubject;
    private TextView tvCenter;
    private TextView tvNumber3;
    private TextView tvNumber4;
    private RecyclerView mRecyclerView;
    private PatrolAdapter adapter;

    /**
     * Passed to the adapter in initView and filled by getData. It holds ten entries once initData
     * has run.
     */
    private List<String> allList = new ArrayList<>();


    private ShapeButton clickSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol;
    }

    @Override
    protected void initView() {
        tvProject = findViewById(R.id.tvProject);
        tvSubject = findViewById(R.id.tvSubject);
        tvCenter = findViewById(R.id.tvCenter);
        tvNumber3 = findViewById(R.id.tvNumber3);
        tvNumber4 = findViewById(R.id.tvNumber4);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        clickSubmit = findViewById(R.id.clickSubmit);


        // The four ids registered here are the cases that onClick handles; a tap on any other view
        // does nothing.
        setOnClickListener(R.id.tvProject, R.id.tvSubject, R.id.tvCenter, R.id.clickSubmit);


        adapter = new PatrolAdapter(this);

        // Row taps reach this listener but do nothing, so the rows only display.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }

        });

        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        // Each picker builds its list and dialog anew on every tap. No selection is kept between
        // taps except the text already written into the TextView.
        switch (v.getId()) {
            case R.id.tvProject:
                List<String> list = new ArrayList<>();
                list.add("大数据导入测试");
                list.add("实景测试");
                list.add("北京考试项目");
                list.add("真人脸项目");
                list.add("四千人考试");
                new MenuDialog.Builder(this)
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                // Replaces tvProject's text with the string the dialog passes back
                                // for the chosen row.
                                tvProject.setText(string);
                            }

                            // Cancelling leaves the previously shown project text unchanged; the
                            // same holds for the subject and centre pickers below.
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tvSubject:
                List<String> list1 = new ArrayList<>();
                list1.add("图书资料基础理论");
                list1.add("图书资料基础实践");
                list1.add("档案工作理论");
                list1.add("档案工作实务");
                list1.add("档案事业概论");
                list1.add("文物博物基础理论");
                new MenuDialog.Builder(this)
                        .setList(list1)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                // Only tvSubject changes; the project and centre choices are
                                // independent of each other.
                                tvSubject.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tvCenter:
                List<String> list2 = new ArrayList<>();
                list2.add("成都电子科技大学（清水河校区）");
                list2.add("四川大学");
                list2.add("西南石油大学");
                list2.add("四川音乐学院");
                list2.add("成都体育学院");
                list2.add("成都理工大学");
                new MenuDialog.Builder(this)
                        .setList(list2)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                // Writes the chosen centre name into tvCenter. Choosing again
                                // simply overwrites it.
                                tvCenter.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.clickSubmit:
                // Submitting shows the toast and then closes the screen with finish().
                toast("操作成功");
                finish();
                break;
        }
    }


    /**
     * 获取列表数据
     */
    private void getData() {
        // Appends ten entries and then calls notifyDataSetChanged so the RecyclerView rebinds. It
        // needs the adapter created in initView, and calling it twice would leave twenty entries.
        for (int i = 0; i < 10; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
