package com.elnodor.thai.leight;

import com.elnodor.thai.leight.adapter.FragmentAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.fragment.HomeFrament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

import youtoube.yinshipin.clip.R;

/**
 * The app's pages in a pager, one tab each.
 */
public class MainActivity extends BaseActivity {
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private QMUITabSegment tabSegment;
    private QMUITabBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        tabSegment = findViewById(R.id.tabs);
        builder = tabSegment.tabBuilder();
        // Pages
        addPage(new HomeFrament(), "首页");
        addPage(new com.elnodor.thai.leight.fragment.TestFragment(), "测试");
        QMUIViewPager viewPager = findViewById(R.id.pager);
        viewPager.setSwipeable(false);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void addPage(BaseFragment fragment, String title) {
        fragments.add(fragment);
        tabSegment.addTab(builder.setText(title).build(this));
    }
}
