/*
 * Shows the entries whose name matches a keyword, in a three-column grid. The keyword comes from
 * the "type" extra written by start; it forms the title and is passed to MovieDao.queryByName.
 * Tapping a cell opens ShowDetailActivity for that entry. Layout, adapter and grid setup match
 * RecordActivity; only the query and title differ.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.SearchAdapter;
import com.elnodor.thai.leight.decoration.GridSpaceItemDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class SearchActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;

    private SearchAdapter adapter;
    private List<DataModel> dataList;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        keyword = getIntent().getStringExtra("type");
        // The title is the keyword followed by a fixed suffix, so each search shows its own term.
        topbar.setTitle(keyword + "搜索结果");
        // Starts with no data; loadData fills it after the grid is configured.
        adapter = new SearchAdapter(null);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 5)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // bannerView2 has no bound field, so it is looked up here by id.
        showBanner(bannerView, findViewById(R.id.bannerView2));
        loadData();
        // When queryByName finds nothing, the empty_search layout replaces the grid cells.
        adapter.setEmptyView(R.layout.empty_search);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the raw-typed parameter, so getItem gives a
        // DataModel.
        ShowDetailActivity.start(context, this.adapter.getItem(position));
    }

    private void loadData() {
        // Queries on the calling thread; the result becomes the adapter's data as is.
        dataList = MovieDao.queryByName(keyword);
        adapter.setNewInstance(dataList);
    }

    public static void start(Context context, String name) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("type", name);
        context.startActivity(starter);
    }

}
