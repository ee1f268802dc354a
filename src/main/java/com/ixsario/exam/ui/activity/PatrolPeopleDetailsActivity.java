/*
 * Shows the details of a headcount report. initView binds a marquee header, a state text and
 * image, four number views and a time view. initData sets the marquee text. No click listeners are
 * registered, so the screen only displays.
 */
package com.ixsario.exam.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.widget.view.MarqueeTextView;

public class PatrolPeopleDetailsActivity extends AppActivity {


    private MarqueeTextView mMarqueeTextView;
    private TextView tvState;
    private ImageView ivState;
    private TextView tvNumber1;
    private TextView tvNumber2;
    private TextView tvNumber3;
    private TextView tvNumber4;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_people_details;
    }

    @Override
    protected void initView() {

        // Each lookup resolves an id in the layout named by getLayoutId; an id absent from that
        // layout would give null.
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvState = findViewById(R.id.tvState);
        ivState = findViewById(R.id.ivState);
        tvNumber1 = findViewById(R.id.tvNumber1);
        tvNumber2 = findViewById(R.id.tvNumber2);
        tvNumber3 = findViewById(R.id.tvNumber3);
        tvNumber4 = findViewById(R.id.tvNumber4);
        tvTime = findViewById(R.id.tvTime);

    }



    /**
     * Sets only the marquee text. The other bound views keep whatever the layout defines.
     */
    @Override
    protected void initData() {
        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");

    }

    private void setValues(){
    }
}
