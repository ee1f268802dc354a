/*
 * Shows an abnormal-report form with a marquee header, a room number chosen from a menu, a text
 * box with a live character count, and a submit button. initView registers the room label and
 * submit button through the base class's setOnClickListener, which routes both taps to onClick. A
 * room tap opens a MenuDialog whose choice is written straight into tvRoomNumber. Submit shows a
 * toast and closes the screen.
 */
package com.ixsario.exam.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.ixsario.exam.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常上报（监考老师）
 */
public class AbnormalActivity extends AppActivity {

    private MarqueeTextView mMarqueeTextView;
    private TextView tvRoomNumber;
    private EditText etContext;
    private TextView tvLength;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_abnormal;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);
        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        etContext = findViewById(R.id.etContext);
        tvLength = findViewById(R.id.tvLength);

        setOnClickListener(R.id.tvRoomNumber, R.id.clickSubmit);

        // Only afterTextChanged does any work, so the counter is redrawn once per edit from the
        // full current text; for example, five typed characters show 5/300.
        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 300 is only written into the label; the count is the number of chars in the
                // current text.
                tvLength.setText(s.toString().length() + "/" + 300);
            }
        });

        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // The room list is rebuilt on every tap, so the menu always offers the same three entries.
        if (view.getId() == R.id.tvRoomNumber) {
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

                        // Cancelling leaves the room label showing whatever it held before.
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        } else if (view.getId() == R.id.clickSubmit) {
            // Nothing on the form is read or sent.
            toast("提交成功");
            finish();
        }
    }
}
