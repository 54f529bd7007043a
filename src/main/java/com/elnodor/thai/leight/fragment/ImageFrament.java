/*
 * Builds a wallpaper screen from three MovieDao category queries: a looping banner, a horizontal
 * strip and a two-column grid. Tapping an image in any of them stores its URL in selectedUrl. If
 * MANAGE_EXTERNAL_STORAGE is already granted, the ad is shown right away; otherwise a dialog asks
 * first, and PermissionUtils shows the ad from its grant callback. When the ad closes, onAdClosed
 * posts openPreview, which opens ImagePreview on the stored URL and then clears it. So selectedUrl
 * must be set before showAd is reached.
 */
package com.elnodor.thai.leight.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnodor.thai.leight.core.MovieDao;
import com.elnodor.thai.leight.core.PermissionUtils;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.adapter.ImageAdapter;
import com.elnodor.thai.leight.adapter.ImageAdapter2;
import com.elnodor.thai.leight.adapter.ImageBannerAdapter;
import com.elnodor.thai.leight.decoration.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ImageFrament extends AdFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ImageAdapter listAdapter1;
    private ImageAdapter2 listAdapter2;
    /**
     * URL of the last tapped image. The three click paths write it, and openPreview consumes it
     * and then sets it to null.
     */
    private String selectedUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void init() {
        topBar.setTitle("影视壁纸");
        showFeedAd(fl);
        // Each category list must hold at least 30 entries here, and at least 50 for the grid
        // below; with fewer, subList throws IndexOutOfBoundsException.
        List<String> actionImages = MovieDao.queryImagesByType("动作");

        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(actionImages.subList(0, 30));
        banner.setIndicator(new CircleIndicator(context), false);
        banner.setAdapter(bannerAdapter);
        // Advances the banner every 3000 ms.
        banner.setLoopTime(3000);

        bannerAdapter.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                selectedUrl = data;

                // With the permission already held, the ad starts directly. Otherwise the dialog's
                // yes button routes through onPermissionDialogYes, which requests the permission
                // and shows the ad only on grant. The no button leaves selectedUrl set but unused
                // until a later tap overwrites it.
                if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    showAd();
                } else {
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("授权提醒：使用该功能需要以下权限：")
                            .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                            .addAction("否", (dialog, index) -> dialog.dismiss())
                            .addAction("是", (dialog, index) -> onPermissionDialogYes(dialog, index))
                            .show();
                }
            }
        });

        List<String> animationImages = MovieDao.queryImagesByType("动画");
        this.list1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        listAdapter1 = new ImageAdapter(animationImages.subList(0, 30));
        this.list1.setAdapter(listAdapter1);
        listAdapter1.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        List<String> fantasyImages = MovieDao.queryImagesByType("奇幻");
        this.list2.setLayoutManager(new GridLayoutManager(context, 2));
        // The span count 2 matches the grid's two columns, and both spacings are given in dp and
        // converted to pixels.
        this.list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 13)));
        listAdapter2 = new ImageAdapter2(fantasyImages.subList(0,50));
        this.list2.setAdapter(listAdapter2);
        listAdapter2.setOnItemClickListener((adapter, view, position) -> onGridItemClick(adapter, view, position));
    }

    /**
     * Shared by the banner and the horizontal strip. The dialog is dismissed as soon as the
     * request starts, and showAd runs only from the grant callback.
     */
    private void onPermissionDialogYes(QMUIDialog dialog, int index) {
        PermissionUtils.requestPermissions(activity, () -> onGranted(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onGranted() {
        showAd();
    }

    /**
     * Opens the preview only when a URL is pending, then clears it either way. An ad that closes
     * with no preceding tap therefore opens nothing.
     */
    private void openPreview() {
        if (selectedUrl != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(selectedUrl);
            preview.H(true);
            preview.I(true);
            preview.start();
        }
        selectedUrl = null;
    }

    private void onGridItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the tapped URL from the grid's own adapter, not from the adapter passed to the
        // listener.
        selectedUrl = listAdapter2.getItem(position);

        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        onGridPermissionDialogYes(dialog, index);
                    })
                    .show();
        }
    }

    /**
     * Same request-then-dismiss sequence as onPermissionDialogYes, kept separate for the grid.
     */
    private void onGridPermissionDialogYes(QMUIDialog dialog, int index) {
        PermissionUtils.requestPermissions(activity, () -> onGrantedFromGridDialog(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onGrantedFromGridDialog() {
        showAd();
    }

    private void onImageItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedUrl = listAdapter1.getItem(position);

        if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showAd();
        }else{
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        onPermissionDialogYes(dialog, index);
                    })
                    .show();
        }
    }

    @Override
    protected void onAdClosed() {
        // Posting to fl queues openPreview on the main thread to run after the ad-close callback
        // returns, instead of opening the preview inside that callback.
        fl.post(() -> openPreview());
    }
}
