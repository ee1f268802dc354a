/*
 * Lists rule-violation rows under a marquee header and adds a submit button that confirms and
 * closes the screen. initView binds the views, registers sbSubmit, builds the adapter with a row
 * child-click dialog and passes it allList. initData sets the marquee text and calls getData,
 * which appends fifteen entries and refreshes the adapter.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.PatrolFoulAdapter;
import com.ixsario.exam.ui.dialog.RemarkDetailsDialog;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class PatrolFoulListActivity extends AppActivity {


    private MarqueeTextView mMarqueeTextView;
    private TextView tbNumber;
    private RecyclerView mRecyclerView;

    private PatrolFoulAdapter adapter;

    /**
     * Given to the adapter in initView and filled with fifteen entries by getData.
     */
    private List<String> allList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_foul_list;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tbNumber = findViewById(R.id.tbNumber);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        setOnClickListener(R.id.sbSubmit);

        adapter = new PatrolFoulAdapter(this);

        // Every row opens an identical dialog, since location is not read. It shows a title, the
        // remark text and a three-entry media list.
        adapter.setOnChildClickListener(R.id.tvClick,(recyclerView, view, location) -> {
            List<String> list = new ArrayList<>();
            list.add("");
            list.add("");
            list.add("");
            new RemarkDetailsDialog.Builder(getActivity())
                    .setTitle("违纪情况")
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
        // sbSubmit is the one id registered in initView; the toast appears, then finish() closes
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
        // Appends fifteen entries per call and notifies the adapter created in initView.
        for (int i = 0; i <15 ; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
