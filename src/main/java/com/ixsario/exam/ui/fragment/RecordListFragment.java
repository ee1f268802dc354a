/*
 * Shows a pull-to-refresh list and, when a row is tapped, opens a detail screen picked from the
 * pair type and userType. The constructor puts both values into the fragment arguments, and
 * initView reads them back. initView also wires the refresh layout and builds the adapter over
 * allList. initData then appends placeholder rows to that same list and redraws, so it needs
 * initView to have run first, because it uses adapter. Refresh gestures are finished at once and
 * load nothing.
 */
package com.ixsario.exam.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.app.TitleBarFragment;
import com.ixsario.exam.ui.activity.AbnormalDetailsActivity;
import com.ixsario.exam.ui.activity.PatrolAbnormalDetailsActivity;
import com.ixsario.exam.ui.activity.PatrolFoulDetailsActivity;
import com.ixsario.exam.ui.activity.PatrolPeopleDetailsActivity;
import com.ixsario.exam.ui.activity.PeopleNumberDetailsActivity;
import com.ixsario.exam.ui.activity.ViolationDetailsActivity;
import com.ixsario.exam.ui.adapter.RecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RecordListFragment extends TitleBarFragment<AppActivity>
        implements  OnRefreshLoadMoreListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecordAdapter adapter;
    private List<String> allList = new ArrayList<>();
    /**
     * The click handler also accepts type 2 and routes it the same way as type 1.
     */
    private int type,userType;//type-1.人员巡查，3.异常，4.违规

    public RecordListFragment() {
    }

    /** type and userType travel as arguments, so a fragment the system re-creates keeps them. */
    public RecordListFragment(int type,int userType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("userType", userType);
        setArguments(bundle);
    }

    public static RecordListFragment newInstance(int type, int userType) {
        return new RecordListFragment(type,userType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ft_record_list;
    }



    @Override
    protected void initView() {
        // requireArguments throws when no arguments were set, so a fragment built with the empty
        // constructor must be given them some other way.
        type = requireArguments().getInt("type");
        userType = requireArguments().getInt("userType");
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);//刷新加载
        // With load-more off, only a pull-down gesture reaches this class, through onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        adapter = new RecordAdapter(getContext());
        // The tapped position is ignored. userType 0 picks the first screen of each branch, and
        // any other value picks the patrol screen. For example, type 3 with userType 2 opens
        // PatrolAbnormalDetailsActivity. A type outside 1 to 4 opens nothing.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if(type==1||type==2){
                if(userType==0){
                    startActivity(PeopleNumberDetailsActivity.class);
                }else{
                    startActivity(PatrolPeopleDetailsActivity.class);
                }
            }else if(type==3){
                if(userType==0){
                    startActivity(AbnormalDetailsActivity.class);
                }else{
                    startActivity(PatrolAbnormalDetailsActivity.class);
                }
            }else if(type==4){
                if(userType==0){
                    startActivity(ViolationDetailsActivity.class);
                }else{
                    startActivity(PatrolFoulDetailsActivity.class);
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
        // getData later appends rows to allList and then calls notifyDataSetChanged.
        adapter.setData(allList);
    }


    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Both states are ended at once, so the indicator stops without reloading the list.
        mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same as onLoadMore: no reload happens, and both states are finished straight away.
        mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
        mSmartRefreshLayout.finishLoadMore();
    }

    private void getData(){
        // Adds 15 empty rows. The list is never cleared, so each further call adds 15 more.
        for (int i = 0; i < 15; i++) {
            allList.add("");
        }
        adapter.notifyDataSetChanged();
    }
}
