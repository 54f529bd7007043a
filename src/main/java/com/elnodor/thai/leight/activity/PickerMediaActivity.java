/*
 * Reads a PickerMediaParameter from the intent. Its flag chooses both the title and the media
 * store collection. Rows are loaded once in init, newest first, into a four-column grid. The
 * adapter enforces the max and reports counts back to the confirm button. Confirming returns
 * RESULT_OK with the same parameter and a copy of the selection, so PickerMediaContract can tell
 * callers apart by the parameter's request code.
 */
package com.elnodor.thai.leight.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.adapter.PickerMediaAdapter;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import youtoube.yinshipin.clip.R;

/**
 * The media picker: lists the media store's pictures, audio or videos, up to max picks, and
 * returns them with the parameter (and so its request code).
 */
public class PickerMediaActivity extends BaseActivity {
    /**
     * Indexed by the parameter's flag, so the flag must be 0, 1 or 2.
     */
    private static final String[] TITLES = {"选择图片", "选择音频", "选择视频"};
    private PickerMediaParameter parameter;
    private PickerMediaAdapter adapter;
    private Button ok;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        // The parameter extra is required, since every later step reads it.
        parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PickerMediaContract.PARAMETER);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(TITLES[parameter.getFlag()]);
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        // The media store is read synchronously on the main thread before the grid is shown.
        adapter = new PickerMediaAdapter(load(), parameter.getMax());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        ok = findViewById(R.id.btn_ok);
        adapter.setListener(new PickerMediaAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                // Two picks with a max of 9 read 确定(2/9).
                ok.setText("确定(" + count + "/" + parameter.getMax() + ")");
            }

            @Override
            public void onSelectionFull() {
                // Called by the adapter when a pick would go past the max.
                showToast("最多选择" + parameter.getMax() + "个");
            }
        });
        ok.setOnClickListener(v -> {
            // An empty selection keeps the picker open instead of returning an empty result.
            if (adapter.getSelectedItems().isEmpty()) {
                showToast("请选择");
                return;
            }
            Intent data = new Intent().putExtra(PickerMediaContract.PARAMETER, parameter)
                    .putExtra(PickerMediaContract.RESULT, new ArrayList<>(adapter.getSelectedItems()));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private ArrayList<MediaModel> load() {
        int flag = parameter.getFlag();
        // Flag 0 gives images, 1 audio, and any other value video.
        Uri uri = flag == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : flag == 1 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ArrayList<MediaModel> list = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor skips the loop, and closing is not
        // called on null.
        try (Cursor c = getContentResolver().query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // getColumnIndex returns -1 when the collection has no duration column, and such
                // rows show a formatted 0.
                int duration = c.getColumnIndex(MediaStore.MediaColumns.DURATION);
                // getColumnIndexOrThrow makes a missing data, name or size column throw instead of
                // reading the wrong one.
                list.add(new MediaModel(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                        c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                        ClipboardHelper.formatSize(c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))),
                        ClipboardHelper.formatDuration(duration < 0 ? 0 : c.getLong(duration)), flag));
            }
        }
        return list;
    }
}
