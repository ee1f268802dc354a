/*
 * Lists exam rooms for an invigilation swap through InvigilateChangeAdapter, filled with eleven
 * empty rows. Submit shows a toast and closes the screen. initView hands the empty list to the
 * adapter, and initData then fills it and notifies, so the fill relies on the adapter already
 * holding the list.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.InvigilateChangeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 监考调换
 */
public class InvigilateChangeActivity extends AppActivity {

    private RecyclerView mRecyclerView;
    private InvigilateChangeAdapter adapter;
    private List<String> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acty_invigilate_change;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);

        setOnClickListener(R.id.clickSubmit);

        adapter = new InvigilateChangeAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clickSubmit) {
            toast("操作成功");
            finish();
        }
    }

    //填充占位数据，每行一个考场
    private void getData() {
        // Each call appends eleven blank rows, so a second call would show 22.
        for (int i = 0; i < 11; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
