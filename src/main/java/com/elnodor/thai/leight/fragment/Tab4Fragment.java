/*
 * Builds a screen with a banner ad, a titled top bar, and a three-tab segment linked to a view
 * pager that cannot be swiped. initView runs its steps in order: it puts the banner into fl,
 * builds and adds the tabs, and only then gives the pager its adapter and links it to the segment.
 * The pager's pages come from the fragments list. The adapter keeps a reference to that same list
 * and reads its size and items on each call.
 */
package com.elnodor.thai.leight.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.base.BaseFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import youtoube.yinshipin.clip.R;

public class Tab4Fragment extends AdFragment {
    /**
     * Filled by Tab4Fragment_ViewBinding, which fails if any of these four views is missing from
     * the layout or has a different type.
     */
    @BindView(R.id.fl) FrameLayout fl;
    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.tabs) QMUITabSegment tabSegment;
    @BindView(R.id.pager) QMUIViewPager viewPager;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        showBanner(fl);
        topbar.setTitle("影视收藏");
        // The tabs are built and added before the pager is linked, so setupWithViewPager finds
        // them already in the segment.
        initTabSegment();
        initViewPager();
    }

    @Override
    protected void onAdClosed() {

    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // The adapter gets the same list object, not a copy, so anything later added to fragments
        // changes what getCount and getItem return.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With swiping turned off, the visible page changes only through the tab segment.
        viewPager.setSwipeable(false);
        // Links tab selection and pager position. The false flag is the library's option not to
        // take tab titles from the adapter, so the three tabs built in initTabSegment are kept.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabSegment() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // Each style setter takes the normal value first and the selected value second: regular
        // and bold type, #3E3E3E and #000000 text, and sizes from 15 and 18 passed through QMUIDisplayHelper.sp2px.
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setColor(Color.parseColor("#3E3E3E"), Color.parseColor("#000000"));
        builder.setTextSize(QMUIDisplayHelper.sp2px(mContext, 15), QMUIDisplayHelper.sp2px(mContext, 18));
        builder.setDynamicChangeIconColor(false);

        // The same builder is reused and only the text changes between builds, so all three tabs
        // share the style set above.
        builder.setText("电视");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(mContext);

        builder.setText("电影");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(mContext);

        builder.setText("短视频");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(mContext);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);

        tabSegment.notifyDataChanged();
    }

    /**
     * Pages through a list that it only reads and never changes. Position n returns the list's nth
     * fragment, and the count is the list's size at the moment it is asked.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public PageAdapter(@NonNull FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
