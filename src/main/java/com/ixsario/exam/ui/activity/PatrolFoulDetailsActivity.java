/*
 * Shows a read-only rule-violation screen: a marquee header, state views, and a list of rows, each
 * able to open a details dialog. initView binds the views, builds the adapter with a child-click
 * handler and hands it allList. initData sets the marquee text and calls getData to append eight
 * entries. No click listener is registered, so the screen has no submit action.
 */
package com.ixsario.exam.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.PatrolFoulAdapter;
import com.ixsario.exam.ui.dialog.RemarkDetailsDialog;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class PatrolFoulDetailsActivity extends AppActivity {


    private MarqueeTextView mMarqueeTextView;
    private TextView tvState;
    private ImageView ivState;
    private TextView tbNumber;
    private RecyclerView mRecyclerView;

    private PatrolFoulAdapter adapter;

    /**
     * Shared between setData in initView and getData, which fills it with eight entries.
     */
    private List<String> allList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_foul_details;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvState = findViewById(R.id.tvState);
        ivState = findViewById(R.id.ivState);
        tbNumber = findViewById(R.id.tbNumber);
        mRecyclerView = findViewById(R.id.mRecyclerView);



        adapter = new PatrolFoulAdapter(this);

        // Opens the same dialog for any row because the position is ignored. It sets only the main
        // title, together with the remark text and a three-entry media list.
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




    /**
     * 获取列表数据
     */
    private void getData(){
        // Appends eight entries and notifies the adapter. The adapter must already exist from
        // initView.
        for (int i = 0; i <8 ; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
