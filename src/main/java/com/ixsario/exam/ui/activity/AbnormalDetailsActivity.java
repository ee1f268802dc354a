/*
 * Shows abnormal-report details under a marquee header, with a four-column grid of picture tiles
 * drawn by DetailsPictureAdapter. All setup happens in initView, and initData does nothing.
 */
package com.ixsario.exam.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.DetailsPictureAdapter;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常上报详情（监考老师）
 */
public class AbnormalDetailsActivity extends AppActivity {
    private MarqueeTextView mMarqueeTextView;
    private RecyclerView mRecyclerView;
    private DetailsPictureAdapter adapter;
    /**
     * Holds one string per tile; the three empty strings added in initView make three tiles.
     */
    private List<String> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acty_abnormal_details;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
        // With four columns, the three entries fill three cells of a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Three empty tiles, as on the violation details screen.
        allList.add("");
        allList.add("");
        allList.add("");
        adapter = new DetailsPictureAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {

    }
}
