/*
 * Builds a violation-report screen. The user picks a room, seat and violation code from fixed
 * menus, types a description with a live character count, and attaches up to three pictures in a
 * three-column grid. The paths list backs the picture grid, and an empty entry at its end acts as
 * the add slot. The delete, click and select handlers keep that rule by removing or appending the
 * slot after each change. Tapping the add slot requests storage and camera permissions before the
 * image picker opens, and submitting only shows a toast and closes the screen.
 */
package com.ixsario.exam.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.ui.adapter.PictureAdapter;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.view.MarqueeTextView;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 违纪提报
 */
@SuppressLint("NonConstantResourceId")
public class ViolationActivity extends AppActivity {

    private MarqueeTextView mMarqueeTextView;
    private TextView tvRoomNumber;
    private TextView tvSeatNumber;
    private TextView tvViolationNumber;
    private EditText etContext;
    private RecyclerView mRecyclerView;
    private PictureAdapter adapter;
    private TextView tvLength;
    /**
     * Picture paths shown by the grid, at most three. While fewer than three are real paths, the
     * last entry is an empty string, and tapping it opens the picker.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acty_violation;
    }

    @Override
    protected void initView() {
        mMarqueeTextView = findViewById(R.id.mMarqueeTextView);

        tvRoomNumber = findViewById(R.id.tvRoomNumber);
        tvSeatNumber = findViewById(R.id.tvSeatNumber);
        tvViolationNumber = findViewById(R.id.tvViolationNumber);
        etContext = findViewById(R.id.etContext);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvLength = findViewById(R.id.tvLength);
        // Three columns, so the three allowed pictures fit in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Taps on these four views are routed to onClick below.
        setOnClickListener(R.id.tvRoomNumber, R.id.tvSeatNumber, R.id.tvViolationNumber, R.id.clickSubmit);

        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit, so typing 12 characters shows "12/300". The
                // 300 is only displayed and is not enforced by this listener.
                tvLength.setText(s.toString().length() + "/" + 300);
            }
        });

        mMarqueeTextView.setText("全国计算机等级考试 申论 北京大学 巡考老师");
        // Seeds the add slot so the grid opens with one tappable cell before any picture is
        // chosen.
        paths.add("");
        adapter = new PictureAdapter(this);
        adapter.setOnChildClickListener(R.id.ivDel, (recyclerView, childView, position) -> {
            // Removes the tapped entry, then adds the slot back only if the last entry is now a
            // real path. Deleting index 1 from a, b, c gives a, c and then a, c, "". Deleting
            // index 0 from a, b, "" gives b, "" and adds nothing.
            paths.remove(position);
            if(!StringUtils.isEmpty(paths.get(paths.size() - 1))){
                paths.add("");
            }
            // Every handler changes paths first and then calls notifyDataSetChanged so the grid
            // redraws from the updated list.
            adapter.notifyDataSetChanged();
        });
        adapter.setOnChildClickListener(R.id.mImageView, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // Only the empty add slot opens the picker, so taps on real pictures do nothing.
                if(StringUtils.isEmpty(paths.get(position))){
                    addPicture();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setData(paths);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Each menu case offers five fixed options and writes the chosen text into the tapped
        // field. Cancelling leaves the field unchanged.
        switch (view.getId()) {
            case R.id.tvRoomNumber:{
                List<String> list = new ArrayList<>();
                list.add("考试号1");
                list.add("考试号2");
                list.add("考试号3");
                list.add("考试号4");
                list.add("考试号5");
                new MenuDialog.Builder(this)
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String value) {
                                tvRoomNumber.setText(value);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            }
            case R.id.tvSeatNumber: {
                List<String> list = new ArrayList<>();
                list.add("座位号1");
                list.add("座位号2");
                list.add("座位号3");
                list.add("座位号4");
                list.add("座位号5");
                new MenuDialog.Builder(this)
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String value) {
                                tvSeatNumber.setText(value);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            }
            case R.id.tvViolationNumber: {
                List<String> list = new ArrayList<>();
                list.add("违纪编号1");
                list.add("违纪编号2");
                list.add("违纪编号3");
                list.add("违纪编号4");
                list.add("违纪编号5");
                new MenuDialog.Builder(this)
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String value) {
                                tvViolationNumber.setText(value);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            }
            case R.id.clickSubmit:
                // Submit shows a success toast and closes the screen, and the entered fields are
                // not read here.
                toast("操作成功");
                finish();
                break;
        }
    }
    //申请存储和相机权限后选取图片
    private void addPicture() {
        // Asks for write storage, read storage and camera together. The picker opens only when the
        // callback's all flag is true; otherwise a toast says the camera cannot be used.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .request((permissions, all) -> {
                    if (all) {
                        selectPicture();
                    } else {
                        toast("无法调用相机");
                    }
                });
    }
    //选取相机照片
    private void selectPicture() {
        // Passes how many more pictures may be picked. With a trailing add slot this is 3 - size +
        // 1, so a, "" allows 2 and a lone "" allows 3; without a slot it is 3 - size.
        ImageSelectActivity.start(this, StringUtils.isEmpty(paths.get(paths.size() - 1)) ? 3 - paths.size() + 1 : 3 - paths.size(), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Drops the trailing add slot, appends the picked paths, and restores the slot
                // only if the total stays under three. For example, a, "" plus b, c becomes a, b,
                // c with no slot.
                paths.remove(paths.size() - 1);
                paths.addAll(data);
                if(paths.size() < 3){
                    paths.add("");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
