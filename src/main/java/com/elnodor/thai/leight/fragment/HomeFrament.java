/*
 * Builds the home screen from locally stored movies: a looping banner and a three-column grid,
 * both cut from one query by location, plus a search box and three shortcut buttons. Every tap
 * first records what was tapped, a view in clickedView or a movie in clickedModel, and then calls
 * showAd. handleClick, posted from onLoadData, acts on that record and then clears both fields. If
 * both fields are set, the recorded view is handled and the recorded movie is dropped.
 */
package com.elnodor.thai.leight.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.activity.CollectActivity;
import com.elnodor.thai.leight.activity.MoreActivity;
import com.elnodor.thai.leight.activity.RecordActivity;
import com.elnodor.thai.leight.activity.SearchActivity;
import com.elnodor.thai.leight.activity.ShowDetailActivity;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.adapter.ArticleAdapter;
import com.elnodor.thai.leight.adapter.DataBannerAdapter;
import com.elnodor.thai.leight.decoration.GridSpaceItemDecoration;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class HomeFrament extends AdFragment {
    private ArticleAdapter articleAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_find)
    EditText et_find;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list1)
    RecyclerView list1;
    private View clickedView;
    /**
     * Set by banner and grid taps; handleClick opens it only when clickedView is null.
     */
    private DataModel clickedModel;

    @OnClick({R.id.btn_find, R.id.qib_collect, R.id.qib_record, R.id.qtv_more})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }

    private void handleClick() {
        if (clickedView != null) {
            switch (clickedView.getId()) {
                case R.id.btn_find:
                    // Trimmed, so a query of only spaces counts as empty and shows the error tip
                    // instead of starting a search.
                    String name = et_find.getText().toString().trim();
                    if (!TextUtils.isEmpty(name) && name.length() > 0) {
                        SearchActivity.start(context, name);
                        break;
                    } else {
                        showErrorTip(et_find, "请输入影片名");
                        break;
                    }
                case R.id.qib_collect:
                    CollectActivity.start(context, 1);
                    break;
                case R.id.qib_record:
                    RecordActivity.start(context, 1);
                    break;
                case R.id.qtv_more:
                    MoreActivity.start(context, "更多");
                    break;
            }
        } else if (clickedModel != null) {
            ShowDetailActivity.start(context, clickedModel);
        }
        // Cleared on every run, so a later onLoadData with no new tap opens nothing.
        clickedView = null;
        clickedModel = null;
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        clickedModel = articleAdapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        loadFeedAd(fl);
        //banner 数据
        List<DataModel> movies = MovieDao.queryByLocation("中国");
        // Items 20 to 39 (20 movies) feed the banner and items 40 to 78 (39 movies) feed the grid,
        // so the query must return at least 79 rows or subList throws IndexOutOfBoundsException.
        List<DataModel> bannerMovies = movies.subList(20, 40);

        DataBannerAdapter adapter = new DataBannerAdapter(bannerMovies);
        banner.setIndicator(new CircleIndicator(context), false);
        banner.setAdapter(adapter);
        // The banner advances every 3000 ms.
        banner.setLoopTime(3000);
        adapter.setOnBannerListener(new OnBannerListener<DataModel>() {
            @Override
            public void OnBannerClick(DataModel data, int position) {
                // Banner taps go through the same ad step as grid taps, by way of clickedModel.
                clickedModel = data;
                showAd();
            }
        });
        list1.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns; the decoration gets the same span count with 15dp and 5dp spacings
        // converted to pixels.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 5)));
        articleAdapter = new ArticleAdapter(movies.subList(40, 79));
        list1.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener((adapter1, view, position) -> {
            onArticleClick(adapter1, view, position);
        });
    }

    @Override
    protected void onLoadData() {
        // Posted to et_find's queue so that handleClick runs after the current main-thread work.
        et_find.post(() -> {
            handleClick();
        });
    }

}
