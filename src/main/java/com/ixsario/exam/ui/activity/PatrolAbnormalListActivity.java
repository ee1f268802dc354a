/*
 * Shows a patrol screen that lists abnormal-situation rows, lets the user open a details dialog
 * from any row, and has a submit button that confirms and closes the screen. initView binds the
 * views, builds the adapter, hooks the row child click and hands allList to the adapter. initData
 * then sets the marquee text and calls getData, which appends the entries and notifies the
 * adapter.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.PatrolAbnormalAdapter;
import com.ixsario.exam.ui.dialog.RemarkDetailsDialog;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class PatrolAbnormalListActivity extends AppActivity {


    private MarqueeTextView mMarqueeTextView;
    private TextView tbNumber;
    private RecyclerView mRecyclerView;

    private PatrolAbnormalAdapter adapter;

    /**
     * Passed to the adapter in initView and appended to by getData; it is empty until getData
     * runs.
     */
    private List<String> allList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_abnormal_list;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tbNumber = findViewById(R.id.tbNumber);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        setOnClickListener(R.id.sbSubmit);

        adapter = new PatrolAbnormalAdapter(this);

        // The tapped row's position is not used, so every row opens the same dialog with the same
        // titles, remark text and three-entry media list.
        adapter.setOnChildClickListener(R.id.tvClick,(recyclerView, view, location) -> {
            List<String> list = new ArrayList<>();
            list.add("");
            list.add("");
            list.add("");
            new RemarkDetailsDialog.Builder(getActivity())
                    .setTitle("异常情况")
                    .setTitle1("异常图片/视频")
                    .setRemark("这里显示违纪情况说明这里显示违纪情况说明这里显示违纪情况说明这里显示违纪情况说明这里显示违纪情况说明这里显示违纪情况说明")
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

    @Override
    public void onClick(View v) {
        // sbSubmit is the only id registered in initView; the toast shows before finish() closes
        // the screen.
        if (v.getId() == R.id.sbSubmit){
            toast("违纪上报已提交");
            finish();
        }
    }


    /**
     * 获取列表数据
     */
    private void getData(){
        // Adds six entries on each call, so a second call would leave twelve. This relies on
        // initView having already created the adapter.
        for (int i = 0; i <6 ; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
