/*
 * Lists browsing history in a three-column grid. The int "type" extra selects which rows
 * MovieDao.queryByRecord returns, and tapping a cell opens ShowDetailActivity, which sets that
 * entry's record value to 1 when it opens. The screen shares activity_search and SearchAdapter
 * with SearchActivity, differing in the query and title.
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

public class RecordActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;

    private SearchAdapter adapter;
    private List<DataModel> dataList;
    private int record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Defaults to -1 when the intent lacks the extra, and that value goes straight into the
        // query.
        record = getIntent().getIntExtra("type", -1);
        topbar.setTitle("浏览记录");
        // Starts with no data; loadData supplies the list once the grid is set up.
        adapter = new SearchAdapter(null);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 5)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // bannerView2 is not a bound field, so it is looked up here by id.
        showBanner(bannerView, findViewById(R.id.bannerView2));
        loadData();
        // When the query returns no rows, the empty_search layout is shown in place of cells.
        adapter.setEmptyView(R.layout.empty_search);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the listener's raw-typed parameter, so getItem yields
        // a DataModel for start.
        ShowDetailActivity.start(context, this.adapter.getItem(position));
    }

    private void loadData() {
        // Reads from MovieDao on the calling thread, and the adapter's data is replaced with this
        // list.
        dataList = MovieDao.queryByRecord(record);
        adapter.setNewInstance(dataList);
    }

    public static void start(Context context, int record) {
        Intent starter = new Intent(context, RecordActivity.class);
        starter.putExtra("type", record);
        context.startActivity(starter);
    }

}
