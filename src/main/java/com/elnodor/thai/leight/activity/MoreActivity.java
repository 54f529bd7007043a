/*
 * Reuses CollectActivity's grid with a title chosen by the caller and rows queried by the location
 * 中国, whatever the title.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;

import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.entity.DataModel;

import java.util.List;

/**
 * The catalogue behind Home's grid, titled by the caller.
 */
public class MoreActivity extends CollectActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected List<DataModel> query() {
        // No type extra is read here, so the inherited collect query is replaced entirely.
        return MovieDao.queryByLocation("中国");
    }

    public static void start(Context context, String title) {
        Intent starter = new Intent(context, MoreActivity.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }
}
