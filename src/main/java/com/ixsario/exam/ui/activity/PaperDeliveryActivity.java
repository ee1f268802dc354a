/*
 * Shows a paper-delivery screen with a three-column grid of tiles from PaperPictureAdapter, and a
 * submit button that shows a toast and closes. initView attaches the adapter to the empty list,
 * and initData's getData then adds the entries and notifies.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.ui.adapter.PaperPictureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷配送
 */
public class PaperDeliveryActivity extends AppActivity {

    private RecyclerView mRecyclerView;
    private PaperPictureAdapter adapter;
    /**
     * Empty entries: the adapter shows its logo1 placeholder for each.
     */
    private List<String> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.acty_paper_delivery;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Three columns with the six entries from getData give two full rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        setOnClickListener(R.id.clickSubmit);

        adapter = new PaperPictureAdapter(this);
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

    //填充占位数据
    private void getData() {
        // Each call appends six more empty entries; the loop count sets the number of tiles.
        for (int i = 0; i < 6; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
