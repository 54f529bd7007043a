/*
 * Runs the local-video screen: a two-column grid filled by MediaLoader from the app's video
 * folder, plus an add button and a cast button. Tapping a video, add or cast each records what to
 * do next (selectedMedia, or pendingRequestCode 1 or 3) and then reaches showAd, directly or after
 * a storage-permission dialog. When the ad closes, launchPendingPicker plays the video or opens
 * the picker, then resets both. Picker results return through pickerLauncher to
 * handlePickerResult. That method either copies added videos and posts RefshEvent to reload the
 * grid, or starts casting.
 */
package com.elnodor.thai.leight.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.core.MediaLoader;
import com.elnodor.thai.leight.core.PermissionUtils;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.activity.VideoTPActivity;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.adapter.PlayerAdapter;
import com.elnodor.thai.leight.decoration.GridSpaceItemDecoration;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.entity.PickerMediaResult;
import com.elnodor.thai.leight.entity.RefshEvent;
import com.elnodor.thai.leight.view.PickerMediaContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import youtoube.yinshipin.clip.R;

/**
 * 本地视频
 */
public class PlayerFrament extends AdFragment {
    
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Holds the listed MediaModel items; the click listener reads the tapped one from here.
     */
    private PlayerAdapter adapter;
    
    // Picker 启动器
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    // 当前待处理的操作（投屏/添加）
    private int pendingRequestCode = -1;
    // 当前点击的媒体项（用于播放）
    private MediaModel selectedMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player;
    }
    
    @Override
    protected void init() {
        topBar.setTitle("本地播放");
        // The right image button in the top bar starts the cast flow.
        topBar.addRightImageButton(R.mipmap.d_btn_tp, R.id.top_bar_right_image).setOnClickListener(view -> onCastClick(view));

        adapter = new PlayerAdapter();

        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only stores the media. launchPendingPicker checks pendingRequestCode first, so
                // playback happens only while no add or cast code is pending.
                selectedMedia = PlayerFrament.this.adapter.getItem(position);
                showAd();
            }
        });
        // Shown while the adapter has no items, for example before the permission is granted and
        // nothing has loaded.
        adapter.setEmptyView(R.layout.empty_view);

        add.setOnClickListener(view -> onAddClick(view));

        loadLocalMedia();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Registering in onAttach happens before the fragment is created, which
        // registerForActivityResult requires. pickerLauncher is then ready when
        // launchPendingPicker runs.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> handlePickerResult(result));
    }

    private void onAddClick(View view) {
        // Set before the permission check so the ad-close path knows to open the add picker.
        pendingRequestCode = 1;
        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在添加视频场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        onAddPermissionDialogYes(dialog, index);
                    })
                    .show();
        }
    }

    @Override
    protected void onAdClosed() {
        // Posting to add queues launchPendingPicker on the main thread to run after the ad-close
        // callback returns.
        add.post(() -> launchPendingPicker());
    }

    private void onCastClick(View view) {
        ((MainActivity) activity).prepareCast();

        // Casting needs a connected device. Without one, the method returns before any pending
        // code is set, so no ad or picker follows.
        if (!App.getInstance().connected) {
            ToastUtils.showShort( "请先连接设备");
            return;
        }

        pendingRequestCode = 3;
        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在投屏视频场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        onPlayerPermissionDialogYes(dialog, index);
                    })
                    .show();
        }
    }

    private void onPlayerPermissionDialogYes(QMUIDialog dialog, int index) {
        // Requests the permission and dismisses the dialog at once. The ad, and with it the cast
        // picker, follows only from the grant callback.
        PermissionUtils.requestPermissions(activity, () -> onGrantedFromPlayerDialog(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onGrantedFromPlayerDialog() {
        showAd();
    }

    private void loadLocalMedia() {
        // Without the permission nothing is loaded and the adapter keeps its current items. The
        // callback also hides the loading indicator that handlePickerResult shows while copying.
        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            MediaLoader.loadVideos(activity, App.getInstance().getVideoDir(), new MediaLoader.MediaLoadCallback() {
                @Override
                public void onLoaded(ArrayList<MediaModel> medias) {
                    hideLoading();
                    adapter.setNewInstance(medias);
                }
            });
        }
    }

    private void onAddPermissionDialogYes(QMUIDialog dialog, int index) {
        PermissionUtils.requestPermissions(activity, () -> onGrantedFromAddDialog(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onGrantedFromAddDialog() {
        showAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefshEvent refshEvent) {
        loadLocalMedia();
    }

    // 处理视频选择结果
    private void handlePickerResult(PickerMediaResult result) {
        // A result that is not a pick, such as a cancelled picker, is ignored.
        if (result.isPicker()) {
            int requestCode = result.getRequestCode();
            switch (requestCode) {
                case 1: // 添加视频
                    ArrayList<MediaModel> list = result.getResultData();
                    // Each picked video is copied into the video folder under its own name; for
                    // example, a.mp4 becomes videoDir + "/a.mp4". The media library is then
                    // refreshed for it, and a RefshEvent is posted 2000 ms later. Picking 3 videos
                    // therefore triggers 3 reloads.
                    for (MediaModel item : list) {
                        showLoading("正在处理，视频文件过大，请稍等...");
                        // 复制文件
                        String targetPath = App.getInstance().getVideoDir() + "/" + item.getName();
                        ClipboardHelper.copyFile(item.getPath(), targetPath);
                        // 刷新媒体库
                        MediaLoader.refreshMedia(activity, targetPath);
                        topBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new RefshEvent());
                            }
                        }, 2000);
                    }
                    break;
                case 3: // 投屏
                    // The cast picker allows one video, but the whole result list is passed under
                    // MODEL_LIST.
                    Intent intent = new Intent(context, VideoTPActivity.class);
                    intent.putExtra("MODEL_LIST", result.getResultData());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void launchPendingPicker() {
        // A pending add or cast takes precedence over a tapped video. Code 1 opens a picker for up
        // to 9 videos and code 3 for 1, each tagged with the request code that handlePickerResult
        // switches on.
        if (pendingRequestCode != -1) {
            switch (pendingRequestCode) {
                case 1:
                    pickerLauncher.launch(
                            new PickerMediaParameter()
                                    .video()
                                    .max(9)
                                    .requestCode(1)
                    );
                    break;
                case 3:
                    pickerLauncher.launch(
                            new PickerMediaParameter()
                                    .video()
                                    .max(1)
                                    .requestCode(3)
                    );
                    break;
                default:
                    break;
            }
        } else if (selectedMedia != null) {
            SimplePlayer.start(activity, selectedMedia.getName(), selectedMedia.getPath());
        }
        // Cleared after every run, so a later ad close with no new action launches nothing.
        pendingRequestCode = -1;
        selectedMedia = null;
    }
}
