/*
 * Builds the tab bar and a non-swipeable pager from one fragment list, and addPage appends to both
 * in the same call, so tab i and page i match. Each page change is posted on the default EventBus
 * as a MessageEvent carrying the position. Cast set-up lives here too: checkConnection clears the
 * shared App.connected flag when no current receiver exists, then prepareCast offers a chooser.
 */
package com.elnodor.thai.leight;

import com.elnodor.thai.leight.adapter.FragmentAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.entity.MessageEvent;
import com.elnodor.thai.leight.fragment.EditFrament;
import com.elnodor.thai.leight.fragment.HomeFrament;
import com.elnodor.thai.leight.fragment.ImageFrament;
import com.elnodor.thai.leight.fragment.MineFragment;
import com.elnodor.thai.leight.fragment.PlayerFrament;
import com.elnodor.thai.leight.fragment.Tab4Fragment;
import com.elnodor.thai.leight.fragment.TestFragment;
import com.elnodor.thai.leight.fragment.TpFragment;
import com.elnodor.thai.leight.fragment.TranslateFragment;
import com.elnodor.thai.leight.fragment.TypeFragment2;
import com.elnodor.thai.leight.fragment.VideoFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cast.CastReceiver;

import youtoube.yinshipin.clip.R;

/**
 * The app's pages in a pager, one tab each.
 */
public class MainActivity extends BaseActivity {
    /**
     * Kept in the order of the addPage calls; the pager adapter and the tab segment both follow
     * this order.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private QMUITabSegment tabSegment;
    private QMUITabBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        tabSegment = findViewById(R.id.main_tabs);
        // One builder is reused for every tab; addPage sets its text and builds a fresh tab from
        // it each time.
        builder = tabSegment.tabBuilder();
        // Pages
        addPage(new HomeFrament(), "首页");
        addPage(new VideoFragment(), "视频");
        addPage(new ImageFrament(), "壁纸");
        addPage(new PlayerFrament(), "播放");
        addPage(new EditFrament(), "剪辑");
        addPage(new TpFragment(), "投屏");
        addPage(new TranslateFragment(), "翻译");
        addPage(new Tab4Fragment(), "收藏");
        addPage(new TypeFragment2(), "分类");
        addPage(new TestFragment(), "测试");
        addPage(new MineFragment(), "我的");
        QMUIViewPager viewPager = findViewById(R.id.main_pager);
        viewPager.setSwipeable(false);
        // The limit equals the page count, 11 here, so every page stays alive once created instead
        // of being destroyed when the user jumps to a distant tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // false keeps the tabs added by addPage instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Listeners get the index of the newly selected page, for example 5 for the 投屏
                // tab.
                EventBus.getDefault().post(new MessageEvent(position));
            }
        });
    }

    /**
     * Finds the cast receivers and, when none is connected, lets the user pick one; the pick
     * connects to it and sets App.connected.
     */
    public void prepareCast() {
        // The list is fetched before the connected check; when a receiver is already connected the
        // method returns without showing anything.
        List<CastReceiver> receivers = CastReceiver.find();
        if (App.getInstance().connected) {
            return;
        }
        if (receivers.isEmpty()) {
            showToast("未发现可投屏的设备");
            return;
        }
        // Dialog entries follow the order of the receivers list, so which indexes straight back
        // into it.
        CharSequence[] names = new CharSequence[receivers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = receivers.get(i).getName();
        }
        new QMUIDialog.MenuDialogBuilder(this)
                .setTitle("选择投屏设备")
                .addItems(names, (dialog, which) -> {
                    receivers.get(which).connect();
                    // TPActivity.cast reads this shared flag before it casts anything.
                    App.getInstance().connected = true;
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Drops a connection whose receiver is gone, then prepares casting.
     */
    public void checkConnection() {
        // A null current receiver means the earlier connection no longer holds, so the flag is
        // reset and prepareCast shows the chooser again.
        if (CastReceiver.current() == null) {
            App.getInstance().connected = false;
        }
        prepareCast();
    }

    /**
     * Adds to the fragment list and the tab bar together, so it must run before the pager adapter
     * is created for the page to appear.
     */
    private void addPage(BaseFragment fragment, String title) {
        fragments.add(fragment);
        tabSegment.addTab(builder.setText(title).build(this));
    }
}
