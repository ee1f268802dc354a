/*
 * Shows the details of a submitted headcount entry. initView binds a container layout, the marquee
 * header, state text and image, five ShapeTextView fields for subject, centre, room and the two
 * counts, and a time view. It also sets the marquee text, so initData stays empty. No click
 * listeners are registered.
 */
package com.ixsario.exam.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.widget.view.MarqueeTextView;
import com.hjq.shape.view.ShapeTextView;

public class PeopleNumberDetailsActivity extends AppActivity {

    private LinearLayoutCompat mLinearLayoutCompat;
    private MarqueeTextView mMarqueeTextView;
    private TextView tvState;
    private ImageView ivState;

    private ShapeTextView tvSubject;
    private ShapeTextView tvCenter;
    private ShapeTextView tvRoomNumber;
    private ShapeTextView tvNumber1;
    private ShapeTextView tvNumber2;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_people_number_details;
    }

    @Override
    protected void initView() {
        // The container, state views and detail fields are bound here but not written anywhere in
        // this class.
        mLinearLayoutCompat = findViewById(R.id.mLinearLayoutCompat);
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvState = findViewById(R.id.tvState);
        ivState = findViewById(R.id.ivState);
        tvSubject = findViewById(R.id.tvSubject);
        tvCenter = findViewById(R.id.tvCenter);
        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        tvNumber1 = findViewById(R.id.tvNumber1);
        tvNumber2 = findViewById(R.id.tvNumber2);
        tvTime = findViewById(R.id.tvTime);


        // Set during view setup, so the header text appears without waiting for initData.
        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
    }

    @Override
    protected void initData() {
    }

    private void setTextValues(){
    }
}
