/*
 * Shows eight category labels in a four-column grid, two rows of four. Tapping an item's title
 * view stores that category and shows an ad. When the ad closes, the stored selection is reset in a
 * task posted to the list's queue.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.adapter.TabAdapter;

import java.util.Arrays;

import youtoube.yinshipin.clip.R;

public class TypeFragment2 extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView tabList;

    private TabAdapter tabAdapter;
    /**
     * The order here is the grid order, left to right with four per row.
     */
    private String[] categories = new String[] {"喜剧", "歌舞", "动作", "战争", "动画", "科幻", "灾难", "悬疑"};
    private String selectedType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initView() {
        tabList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        tabAdapter = new TabAdapter(Arrays.asList(categories));
        tabList.setAdapter(tabAdapter);
        // Only taps on the child view with this id reach the child-click listener below.
        tabAdapter.addChildClickViewIds(R.id.title);
        tabAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onTabItemClicked(adapter, view, position);
        });
    }

    private void onTabItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's list, which holds the categories in order, so
        // position 5 gives the sixth entry.
        selectedType = tabAdapter.getItem(position);
        showAd();
    }

    @Override
    protected void onAdClosed() {
        tabList.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the pending type means each pick is used once, and a later ad close
                // without a new pick sees null.
                selectedType = null;
            }
        });
    }
}
