/*
 * Shows the videos found under the app's save path in a two-column grid and routes two user
 * actions, starting a new edit or playing a listed video, through an ad step before acting. A tap
 * on the start button records pendingAction 1 and a tap on a grid item records that item in
 * selectedModel; both then call showAd, and the start case first asks for the storage permission
 * if it is not held. runPendingAction, posted from onLoadData, reads that shared state, opens the
 * single-video picker or the player, and clears both fields. A picked video comes back through the
 * launcher registered in onAttach and opens in CcActivity. The list reloads in initViews, on every
 * onResume and on every RefshEvent, but only while the storage permission is granted.
 */
package com.elnodor.thai.leight.fragment;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.core.MediaLoader;
import com.elnodor.thai.leight.core.PermissionUtils;
import com.elnodor.thai.leight.activity.CcActivity;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.adapter.MyAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import youtoube.yinshipin.clip.R;

public class EditFrament extends AdFragment {
    private MyAdapter adapter;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MediaModel selectedModel;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * -1 means no start request is waiting; 1 means the start button was tapped and the picker
     * should open on the next runPendingAction.
     */
    private int pendingAction = -1;

    private void onPermissionGranted() {
        showAd();
    }

    private void onPermissionConfirmed(QMUIDialog dialog, int which) {
        // Once MANAGE_EXTERNAL_STORAGE is granted, the flow goes on exactly as if it had already
        // been held. The dialog is dismissed as soon as the request call returns.
        PermissionUtils.requestPermissions(activity, () -> {
            onPermissionGranted();
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onStartClick(View view) {
        // Set before the permission check, so the later runPendingAction opens the picker
        // whichever route reaches the ad.
        pendingAction = 1;
        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
            return;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.context);
        builder.setTitle("授权提醒：使用该功能需要以下权限：");
        builder.setMessage("存储权限/照片权限说明:用于在添加视频场景中读取和写入相册和文件内容");
        // Declining only closes the dialog; pendingAction keeps the value 1 until something resets
        // it.
        builder.addAction("否", (dialog, which) -> dialog.dismiss());
        builder.addAction("是", (dialog, which) -> {
            onPermissionConfirmed(dialog, which);
        }).show();
    }

    private void onPickerResult(PickerMediaResult result) {
        // Only request code 1 is handled, matching the code set in runPendingAction. get(0) needs
        // at least one item in a picked result, and max(1) caps it at one.
        if (result.isPicker() && 1 == result.getRequestCode()) {
            CcActivity.start(this.context, result.getResultData().get(0).getPath());
        }
    }

    private void loadVideos() {
        // Without the permission nothing is loaded, the adapter keeps its previous list and
        // hideLoading is not called from here.
        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            MediaLoader.loadVideos(activity, App.getInstance().getSavePath(), new MediaLoader.MediaLoadCallback() {
                @Override
                public void onLoaded(ArrayList<MediaModel> medias) {
                    EditFrament.this.hideLoading();
                    // setNewInstance replaces the whole list, so each reload shows the folder's
                    // current contents instead of appending to them.
                    EditFrament.this.adapter.setNewInstance(medias);
                }
            });
        }
    }

    private void runPendingAction() {
        int action = this.pendingAction;
        // With action 1 the picker opens and any selectedModel is dropped; a value other than -1
        // or 1 does nothing.
        if (action != -1) {
            if (action == 1) {
                // Asks for videos only, at most one, tagged with request code 1 so that
                // onPickerResult can recognise the result.
                this.pickerLauncher.launch(new PickerMediaParameter().video().max(1).requestCode(1));
            }
        } else if (this.selectedModel != null) {
            SimplePlayer.start(activity, this.selectedModel.getName(), this.selectedModel.getPath());
        }
        // Both fields are cleared on every call, so a second run with no new tap does nothing.
        this.pendingAction = -1;
        this.selectedModel = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {
        this.topBar.setTitle("视频剪辑");
        loadFeedAd(this.flFeed);
        this.adapter = new MyAdapter();
        // Two columns; the decoration gets the same span count plus two 10dp spacings converted to
        // pixels for the current screen.
        this.rv.setLayoutManager(new GridLayoutManager(activity, 2));
        this.rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(this.context, 10), QMUIDisplayHelper.dp2px(this.context, 10)));
        this.rv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap sets pendingAction to -1, which is what makes runPendingAction play
                // this item, even after a start whose permission dialog was declined.
                EditFrament.this.pendingAction = -1;
                EditFrament.this.selectedModel = EditFrament.this.adapter.getItem(position);
                EditFrament.this.showAd();
            }
        });
        // Shown when the list is empty, for example while the permission is missing or when the
        // save folder holds no videos.
        this.adapter.setEmptyView(R.layout.empty_view);
        this.qibStart.setOnClickListener(view -> onStartClick(view));
        loadVideos();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because AndroidX requires registerForActivityResult to run before
        // the fragment is created; a later registration throws.
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            onPickerResult(result);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up videos added while the fragment was in the background.
        loadVideos();
    }

    @Override
    protected void onLoadData() {
        // Posting to flFeed's queue defers runPendingAction until the current main-thread work has
        // finished.
        this.flFeed.post(() -> {
            runPendingAction();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefshEvent refshEvent) {
        loadVideos();
    }
}
