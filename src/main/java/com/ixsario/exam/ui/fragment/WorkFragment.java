/*
 * Lists work items in a pull-to-refresh RecyclerView and opens a detail screen for the tapped row.
 * A separate button opens the add screen. initView wires the views, the click listener and the
 * adapter over allList. initData then appends placeholder rows to that list and redraws, and it
 * relies on the adapter that initView created. Refresh gestures are finished immediately and load
 * nothing.
 */
package com.ixsario.exam.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.app.TitleBarFragment;
import com.ixsario.exam.base.BaseAdapter;
import com.ixsario.exam.ui.activity.AddWorkActivity;
import com.ixsario.exam.ui.activity.WorkDetailsActivity;
import com.ixsario.exam.ui.adapter.WorkAdapter;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends TitleBarFragment<AppActivity>
        implements  OnRefreshLoadMoreListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShapeButton clickAdd;
    private WorkAdapter adapter;
    private List<String> allList = new ArrayList<>();
    /**
     * Kept only in this field, not in the fragment arguments. A fragment built with the empty
     * constructor therefore holds 0.
     */
    private int type;
    public WorkFragment() {
    }

    public WorkFragment(int type) {
        this.type = type;
    }

    public static WorkFragment newInstance(int type) {
        return new WorkFragment(type);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        clickAdd = findViewById(R.id.clickAdd);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);//刷新加载
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Routes taps on clickAdd to onClick below.
        setOnClickListener(R.id.clickAdd);
        adapter = new WorkAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The row position, as a string, is the only value passed to the detail screen.
                // For example, the third row sends "2".
                WorkDetailsActivity.start(getContext(),position+"");
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setData(allList);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Finishing both states stops the indicator without loading anything.
        mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.clickAdd){
            startActivity(AddWorkActivity.class);
        }
    }

    private void getData(){
        // Adds 20 empty rows. The list is never cleared, so each further call adds another 20.
        for (int i = 0; i < 20; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
