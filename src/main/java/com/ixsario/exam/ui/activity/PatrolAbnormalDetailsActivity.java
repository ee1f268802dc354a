/*
 * Shows abnormal-report details for the patrol role, with a marquee header and a list of rows from
 * PatrolAbnormalAdapter. Tapping a row's tvClick child opens a RemarkDetailsDialog with fixed
 * titles, a remark text and three blank media entries. initView registers the child click and
 * attaches the adapter, and initData sets the header and fills six rows.
 */
package com.ixsario.exam.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.PatrolAbnormalAdapter;
import com.ixsario.exam.ui.dialog.RemarkDetailsDialog;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常上报详情（巡考老师）
 */
public class PatrolAbnormalDetailsActivity extends AppActivity {

    private MarqueeTextView mMarqueeTextView;
    private RecyclerView mRecyclerView;

    private PatrolAbnormalAdapter adapter;

    private List<String> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_abnormal_details;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        adapter = new PatrolAbnormalAdapter(this);

        // The handler ignores location, so every row opens the same fixed content.
        adapter.setOnChildClickListener(R.id.tvClick, (recyclerView, view, location) -> {
            List<String> list = new ArrayList<>();
            // These three empty strings become the dialog's media list.
            list.add("");
            list.add("");
            list.add("");
            new RemarkDetailsDialog.Builder(getActivity())
                    .setTitle("异常情况")
                    .setTitle1("异常图片/视频")
                    .setRemark("这里显示异常情况说明这里显示异常情况说明这里显示异常情况说明这里显示异常情况说明这里显示异常情况说明这里显示异常情况说明")
                    .setAllList(list)
                    .show();
        });

        mRecyclerView.setAdapter(adapter);

        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");

        getData();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // Each call appends six blank rows, and the adapter is notified once after the loop.
        for (int i = 0; i < 6; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
