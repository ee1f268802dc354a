/*
 * Shows a headcount report screen with four number views under a marquee header. Tapping sbSubmit
 * shows a confirmation toast and closes the screen. initView binds the views and registers the
 * button, and initData sets the marquee text.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.widget.view.MarqueeTextView;

public class PatrolPeopleActivity extends AppActivity {


    private MarqueeTextView mMarqueeTextView;
    private TextView tvNumber1;
    private TextView tvNumber2;
    private TextView tvNumber3;
    private TextView tvNumber4;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_patrol_people;
    }

    @Override
    protected void initView() {

        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvNumber1 = findViewById(R.id.tvNumber1);
        tvNumber2 = findViewById(R.id.tvNumber2);
        tvNumber3 = findViewById(R.id.tvNumber3);
        tvNumber4 = findViewById(R.id.tvNumber4);

        // Only sbSubmit is registered, so onClick handles that id alone.
        setOnClickListener(R.id.sbSubmit);
    }



    @Override
    protected void initData() {
        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sbSubmit){
            // The toast is shown before finish() ends the activity.
            toast("人数上报已提交");
            finish();
        }
    }


}
