/*
 * Subclasses call super.init first so topbar, tvState and rv are bound before they set titles or
 * lists; the base init then handles the path and list extras. Every cast, from an extra or a tap,
 * goes through cast, which needs App's connected flag and a non-null CastReceiver.current(). It
 * picks show or play by isPicture. Subclasses change behavior by overriding isPicture or calling
 * showList with their own lists.
 */
package com.elnodor.thai.leight.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.App;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;

import cast.CastReceiver;
import youtoube.yinshipin.clip.R;

/**
 * Casts media to the connected receiver: the file of extra "path" (extra "TYPE" 2 a picture, else
 * played) or the list of extra "MODEL_LIST", whose first item is cast at once and any tapped one
 * after. The other cast screens build on it.
 */
public class TPActivity extends BaseActivity {
    /**
     * Protected so subclasses can retitle the screen or add buttons after super.init.
     */
    protected QMUITopBarLayout topbar;
    protected TextView tvState;
    protected RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        topbar = findViewById(R.id.topbar);
        tvState = findViewById(R.id.tv_state);
        rv = findViewById(R.id.rv);
        topbar.setTitle("投屏");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        // When both extras are present, the path is cast first and the list's first item replaces
        // it right after.
        if (path != null) {
            cast(path);
        }
        // An unchecked cast, so the extra must be an ArrayList of MediaModel.
        ArrayList<MediaModel> list = (ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST");
        if (list != null) {
            showList(list);
        }
    }

    /**
     * Each call builds a new adapter, so a later pick replaces the earlier list.
     */
    protected void showList(ArrayList<MediaModel> list) {
        BaseQuickAdapter<MediaModel, BaseViewHolder> adapter = new BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_local_video) {
            @Override
            protected void convert(BaseViewHolder holder, MediaModel item) {
                holder.setText(R.id.title, item.getName()).setText(R.id.size, item.getSize()).setText(R.id.time, item.getDuration());
                Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.iv));
            }
        };
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener((a, view, position) -> cast(adapter.getItem(position).getPath()));
        // An empty list shows nothing and casts nothing.
        if (!list.isEmpty()) {
            cast(list.get(0).getPath());
        }
    }

    protected boolean isPicture() {
        // Any TYPE other than 2, or none, means the file is played.
        return getIntent().getIntExtra("TYPE", 0) == 2;
    }

    protected void cast(String path) {
        CastReceiver receiver = CastReceiver.current();
        // The flag alone can outlast a receiver, so a live current receiver is required too.
        if (!App.getInstance().isConnected() || receiver == null) {
            showToast("请先连接设备");
            return;
        }
        if (isPicture()) {
            receiver.show(path);
        } else {
            receiver.play(path);
        }
        // The status line shows the receiver's name and only the file name part of the path.
        tvState.setText("正在投屏到 " + receiver.getName() + "：" + new File(path).getName());
    }
}
