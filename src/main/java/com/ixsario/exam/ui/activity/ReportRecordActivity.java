/*
 * Shows report records on four pages (all, headcount, anomaly, discipline), which the user
 * switches by swiping or by tapping a tab. Each page is a RecordListFragment given a category
 * number from 1 to 4 plus the userType passed to start. The ViewPager and the tab RecyclerView
 * keep each other in step: a page change selects the matching tab, and a tab tap moves the pager.
 */
package com.ixsario.exam.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.app.AppFragment;
import com.ixsario.exam.base.FragmentPagerAdapter;
import com.ixsario.exam.ui.adapter.TabAdapter;
import com.ixsario.exam.ui.fragment.RecordListFragment;

/**
 * 上报记录
 */
public class ReportRecordActivity extends AppActivity implements ViewPager.OnPageChangeListener, TabAdapter.OnTabListener {
    private int userType = 0;

    /**
     * Callers pass userType here; initView reads it back under the same key and forwards it to
     * every page.
     */
    public static void start (Context context, int userType) {
        Intent intent = new Intent(context, ReportRecordActivity.class);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    private RecyclerView mTabView;
    private ViewPager mViewPager;
    private TabAdapter mTabAdapter;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_report_record;
    }

    @Override
    protected void initView() {
        userType = getInt("userType");
        mTabView = findViewById(R.id.rv_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Pages and tabs are matched only by index, so the fragment order here must stay the same
        // as the order of the tab items added below.
        mPagerAdapter.addFragment(RecordListFragment.newInstance(1, userType), "全部");
        mPagerAdapter.addFragment(RecordListFragment.newInstance(2, userType), "人数上报");
        mPagerAdapter.addFragment(RecordListFragment.newInstance(3, userType), "异常上报");
        mPagerAdapter.addFragment(RecordListFragment.newInstance(4, userType), "违纪上报");

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        mTabAdapter = new TabAdapter(this);
        mTabView.setAdapter(mTabAdapter);
        mTabAdapter.addItem("全部");
        mTabAdapter.addItem("人数上报");
        mTabAdapter.addItem("异常上报");
        mTabAdapter.addItem("违纪上报");
        mTabAdapter.setOnTabListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards against a page event arriving before the tab adapter exists, since the pager
        // listener is registered before mTabAdapter is created.
        if (mTabAdapter == null) {
            return;
        }
        mTabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        // setCurrentItem fires onPageSelected, which then sets the same tab position again.
        mViewPager.setCurrentItem(position);
        return true;
    }


}
