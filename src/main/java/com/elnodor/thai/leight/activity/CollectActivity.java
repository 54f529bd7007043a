/*
 * Shows a three-column grid of DataModel rows from query(), with AdActivity's banner pair and an
 * empty view when there are no rows; tapping a row opens ShowDetailActivity for it. title() and
 * query() are the hooks a subclass overrides to reuse the screen with another heading and data
 * set.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.SearchAdapter;
import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.decoration.GridSpaceItemDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Lists the collected rows in the grid of RecordActivity; MoreActivity lists other rows in it.
 */
public class CollectActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setTitle(title());
        SearchAdapter adapter = new SearchAdapter(query());
        RecyclerView list = findViewById(R.id.list);
        // The span count of 3 matches the 3 passed to GridSpaceItemDecoration, which spaces the
        // items by column.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 5)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> ShowDetailActivity.start(context, adapter.getItem(position)));
        showBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        adapter.setEmptyView(R.layout.empty_search);
    }

    protected String title() {
        return "我的收藏";
    }

    protected List<DataModel> query() {
        // The collect type comes from start(); a launch without that extra queries with -1.
        return MovieDao.queryByCollect(getIntent().getIntExtra("type", -1));
    }

    public static void start(Context context, int collect) {
        Intent starter = new Intent(context, CollectActivity.class);
        starter.putExtra("type", collect);
        context.startActivity(starter);
    }
}
