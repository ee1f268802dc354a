/*
 * Shows the details of one violation report. It binds the state, subject, center, room, seat,
 * number, remark and time views, sets a fixed marquee line, and fills a four-column picture grid
 * from allList. Only the picture grid receives data here: three empty entries handed to
 * DetailsPictureAdapter. The other bound views keep the content the layout gives them.
 */
package com.ixsario.exam.ui.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.DetailsPictureAdapter;
import com.ixsario.exam.widget.view.MarqueeTextView;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 违纪提报详情
 *
 */
@SuppressLint("NonConstantResourceId")
public class ViolationDetailsActivity extends AppActivity {
    private MarqueeTextView mMarqueeTextView;
    private ShapeTextView tvNumber;
    private TextView tvTime;
    private TextView tvRemark;
    private RecyclerView mRecyclerView;
    private DetailsPictureAdapter adapter;
    private List<String> allList = new ArrayList<>();
    private ShapeTextView tvRoomNumber;
    private ShapeTextView tvSetNumber;
    private LinearLayoutCompat mLinearLayoutCompat;
    private TextView tvState;
    private ImageView ivState;
    private ShapeTextView tvSubject;
    private ShapeTextView tvCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_violation_details;
    }

    @Override
    protected void initView() {
        mLinearLayoutCompat = findViewById(R.id.mLinearLayoutCompat);
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvState = findViewById(R.id.tvState);
        ivState = findViewById(R.id.ivState);
        tvSubject = findViewById(R.id.tvSubject);
        tvCenter = findViewById(R.id.tvCenter);
        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        tvSetNumber = findViewById(R.id.tvSetNumber);
        tvNumber = findViewById(R.id.tvNumber);
        tvRemark = findViewById(R.id.tvRemark);
        tvTime = findViewById(R.id.tvTime);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
        // Four columns, so the three entries fill one row and leave one cell free.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // The three empty entries give the adapter three cells to draw. allList is filled before
        // setData, so no later notify call is needed.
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

    private void setTextValues(){

    }
}
