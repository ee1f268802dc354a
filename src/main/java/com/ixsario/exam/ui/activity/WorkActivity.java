/*
 * Shows a work list split into three pages (全部, 已提交 and 已任命), each a WorkFragment built with type
 * 1, 2 or 3, with a tab row above the pager. Swiping the pager moves the tab highlight through
 * onPageSelected. Tapping a tab moves the pager through onTabSelected. Because both directions
 * share positions, tabs and pages must be added in the same order.
 */
package com.ixsario.exam.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.app.AppFragment;
import com.ixsario.exam.base.FragmentPagerAdapter;
import com.ixsario.exam.ui.adapter.TabAdapter;
import com.ixsario.exam.ui.fragment.WorkFragment;

/**
 * 工作列表
 */
public class WorkActivity extends AppActivity
                          implements ViewPager.OnPageChangeListener,
                                     TabAdapter.OnTabListener {

    private RecyclerView mTabView;
    private ViewPager mViewPager;

    private TabAdapter mTabAdapter;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_work;
    }
    @Override
    protected void initView() {
        mTabView = findViewById(R.id.rv_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Page order must match the tab order added below, so position 0 is 全部 in both.
        mPagerAdapter.addFragment(WorkFragment.newInstance(1), "全部");
        mPagerAdapter.addFragment(WorkFragment.newInstance(2), "已提交");
        mPagerAdapter.addFragment(WorkFragment.newInstance(3), "已任命");
        mViewPager.setAdapter(mPagerAdapter);
        // The page listener is attached before mTabAdapter is created, which is why onPageSelected
        // checks it for null.
        mViewPager.addOnPageChangeListener(this);

        mTabAdapter = new TabAdapter(this);
        mTabView.setAdapter(mTabAdapter);
        mTabAdapter.addItem("全部");
        mTabAdapter.addItem("已提交");
        mTabAdapter.addItem("已任命");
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
        // The tab position is used directly as the pager index.
        mViewPager.setCurrentItem(position);
        return true;
    }
}
