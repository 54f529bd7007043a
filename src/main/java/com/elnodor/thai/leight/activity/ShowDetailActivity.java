/*
 * Shows one entry's details and lets the user mark or unmark it as collected. init takes the
 * DataModel from the intent, sets the entry's record value, fills the views, and then reads the
 * stored row to set the collect icon. model is the passed-in copy; currentModel is the row read
 * back from MovieDao, whose collect value drives the icon.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ShowDetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_directors)
    TextView tv_directors;
    @BindView(R.id.tv_actors)
    TextView tv_actors;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.collect)
    ImageView collect;

    private DataModel model;
    /**
     * Must be set by refreshCollectIcon before any tap, because onClick reads its id.
     */
    private DataModel currentModel;
    /**
     * Mirrors the stored collect value: false for 0, true for any other value.
     */
    private boolean collected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_show;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        // Sets this entry's record value to 1 on every opening, before the views are filled.
        MovieDao.updateRecord(model.id, 1);
        bindModel(model);
        refreshCollectIcon();
    }

    private void bindModel(DataModel bean) {
        tv_title.setText(bean.title);
        tv_locationName.setText("产地：" + bean.locationName);
        tv_rating.setText("评分：" + bean.rating);
        tv_directors.setText("导演：" + bean.directors);
        tv_actors.setText("演员：" + bean.actors);
        String content = bean.content;
        // Removes the literal two-character text '/n', not a newline; for example 'line/nnext'
        // becomes 'linenext'.
        if (content.contains("/n")) {
            content = content.replace("/n", "");
        }
        tv_content.setText("简介：" + content);
        // The placeholder image shows until Glide finishes loading bean.img into the view.
        Glide.with(context).load(bean.img).placeholder(R.mipmap.ic_empty).into(img);
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect:
                // 1 when marking, 0 when unmarking.
                int collectValue = 0;
                // Flips the flag and icon at once so the tap shows immediately.
                if (!collected) {
                    collectValue = 1;
                    collected = true;
                    collect.setImageResource(R.mipmap.collect_check);
                } else {
                    collectValue = 0;
                    collected = false;
                    collect.setImageResource(R.mipmap.collect_uncheck);
                }
                // Writes the new value, then rereads the row so the icon and flag end up matching
                // what is stored.
                MovieDao.updateCollect(currentModel.id, collectValue);
                refreshCollectIcon();
                break;
        }
    }

    private void refreshCollectIcon() {
        // Requires at least one row for model.id; only the first row is used.
        List<DataModel> rows = MovieDao.queryById(model.id);
        currentModel = rows.get(0);
        if (currentModel.collect == 0) {
            collected = false;
            collect.setImageResource(R.mipmap.collect_uncheck);
        } else {
            collected = true;
            collect.setImageResource(R.mipmap.collect_check);
        }
    }

    public static void start(Context context, DataModel model) {
        Intent starter = new Intent(context, ShowDetailActivity.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

}
