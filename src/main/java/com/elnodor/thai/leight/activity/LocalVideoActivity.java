/*
 * Uses TPActivity's screen but fills its list with every video in the media store, newest first,
 * read synchronously in init; tapping a row passes the video's URL to TPActivity.cast.
 */
package com.elnodor.thai.leight.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnodor.thai.leight.adapter.LocalVideoAdapter;
import com.elnodor.thai.leight.entity.LocalVideoInfo;

import java.util.ArrayList;

/**
 * Lists the device's videos from the media store; a tapped one plays on the connected receiver.
 */
public class LocalVideoActivity extends TPActivity {

    @Override
    protected void init() {
        super.init();
        topbar.setTitle("本地视频");
        LocalVideoAdapter adapter = new LocalVideoAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> cast(adapter.getItem(position).getUrl()));
        ArrayList<LocalVideoInfo> list = new ArrayList<>();
        // Columns are requested in a fixed order, so indices 0 to 3 read name, size, duration and
        // data path.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty instead of failing; the cursor is closed once every
        // row is read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new LocalVideoInfo(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3)));
            }
            cursor.close();
        }
        adapter.setList(list);
    }
}
