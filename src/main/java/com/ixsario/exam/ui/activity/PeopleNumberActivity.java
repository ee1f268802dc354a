/*
 * Provides a form for entering headcounts for an exam room. The room number is picked from a
 * MenuDialog, and the two counts are typed into ClearEditText fields. initView binds the views,
 * registers the room picker and submit clicks, and sets the marquee text directly, so initData has
 * nothing to do. Submit shows a toast and closes the screen.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.ixsario.exam.widget.view.ClearEditText;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class PeopleNumberActivity extends AppActivity {

    private MarqueeTextView mMarqueeTextView;
    private TextView tvRoomNumber;
    private ClearEditText tvNumber1;
    private ClearEditText tvNumber2;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_people_number;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        tvNumber1 = findViewById(R.id.tvNumber1);
        tvNumber2 = findViewById(R.id.tvNumber2);

        // These two ids are the cases that onClick handles; taps on other views fall through the
        // switch.
        setOnClickListener(R.id.tvRoomNumber, R.id.clickSubmit);

        // The marquee text is set here rather than in initData, so it is in place as soon as the
        // views are bound.
        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Builds a fresh three-entry room list on each tap. The chosen string replaces
            // tvRoomNumber's text, and cancelling leaves the current text in place.
            case R.id.tvRoomNumber:
                List<String> list = new ArrayList<>();
                list.add("01");
                list.add("02");
                list.add("03");
                new MenuDialog.Builder(this)
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                tvRoomNumber.setText(string);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.clickSubmit:
                // Shows the toast and then finishes the activity right away.
                toast("提交成功");
                finish();
                break;
        }
    }
}
