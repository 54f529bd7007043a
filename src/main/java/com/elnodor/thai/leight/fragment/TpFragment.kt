/*
 * Shows a menu screen whose buttons each defer a casting or local-playback action behind an
 * interstitial ad. A click stores an action code in pendingAction, which holds -1 while nothing
 * waits, and shows the ad. The stored code is carried out later in onLazyLoad and then cleared.
 * The picture, video and music buttons first run the connection check through MainActivity and
 * refuse with a toast when no device is connected. Picture and video choices go through a media
 * picker whose result opens the matching casting screen, while the other codes start screens or
 * ask for storage permission directly.
 */
package com.elnodor.thai.leight.fragment

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.elnodor.thai.leight.App
import com.elnodor.thai.leight.MainActivity
import com.elnodor.thai.leight.activity.AudioTPActivity
import com.elnodor.thai.leight.activity.ImageTPActivity
import com.elnodor.thai.leight.activity.LocalVideoActivity
import com.elnodor.thai.leight.activity.VideoTPActivity
import com.elnodor.thai.leight.ad.AdFragment
import com.elnodor.thai.leight.core.DeviceUtils
import com.elnodor.thai.leight.core.PermissionUtils
import com.elnodor.thai.leight.entity.PickerMediaParameter
import com.elnodor.thai.leight.view.PickerMediaContract
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_tp.*
import org.jetbrains.anko.support.v4.startActivity
import youtoube.yinshipin.clip.R

class TpFragment : AdFragment() {
    // 待执行的操作类型
    private var pendingAction = -1
    /**
     * Stays null until initViews registers the picker contract, and the dispatch in onLazyLoad
     * skips the picker actions while it is null.
     */
    private var launcher: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tp
    }

    override fun initViews() {
        topbar.setTitle("精彩分类")

        showBannerAd(flAd)

        // Moves the network label down by the status bar height plus 8 dp, both in pixels, so the
        // label sits below the status bar.
        tv_network_name.layoutParams = (tv_network_name.layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = QMUIDisplayHelper.getStatusBarHeight(appContext) + QMUIDisplayHelper.dp2px(appContext, 8) }

        // The mode button needs no connection, since its deferred action, code 1, is itself the
        // connection check.
        ivModeChange.setOnClickListener {
            pendingAction = 1
            showInterstitialAd()
        }

        iBtnPicture.setOnClickListener {
            (hostActivity as MainActivity).checkConnection()
            // The connection check runs just before this read of the shared App flag; when the
            // flag is false, no action is queued and no ad is shown.
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 2
            showInterstitialAd()
        }

        ibtnVideo.setOnClickListener {
            (hostActivity as MainActivity).checkConnection()
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 3
            showInterstitialAd()
        }

        iBtnMusic.setOnClickListener {
            (hostActivity as MainActivity).checkConnection()
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingAction = 5
            showInterstitialAd()
        }

        imBtnLocalVideo.setOnClickListener {
            pendingAction = 6
            showInterstitialAd()
        }

        // The result carries back the request code given at launch, so 1 (pictures) opens
        // ImageTPActivity and 2 (a video) opens VideoTPActivity, each given the picked items under
        // MODEL_LIST; a pick with isPicker false does nothing.
        launcher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker) {
                when(result.requestCode){
                    1->{
                        startActivity<ImageTPActivity>("MODEL_LIST" to result.resultData)
                    }
                    2->{
                        startActivity<VideoTPActivity>("MODEL_LIST" to result.resultData)
                    }
                }
            }
        }
        tv_network_name.text = "网络：${DeviceUtils.getNetworkName(appContext)}"
        device.text = "本机：${DeviceUtils.getDeviceName()}"
    }

    override fun onResume() {
        super.onResume()
        // Refreshes both labels on every resume, so a network change made while the screen was
        // away shows up; this text replaces the one set in initViews.
        tv_network_name.text = "当前网络："+ DeviceUtils.getNetworkName(appContext)
        device.text = "本机："+ DeviceUtils.getDeviceName()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Posting to the top bar runs the dispatch from the view's message queue, after the
        // current lifecycle callback has returned.
        topbar.post {
            if (pendingAction != -1) {
                when (pendingAction) {
                    1 -> {
                        (hostActivity as MainActivity).checkConnection()
                    }
                    2 -> {
                        // Asks for up to 20 pictures with request code 1, while code 3 below asks
                        // for a single video with request code 2.
                        launcher?.let {
                            it.launch(
                                PickerMediaParameter().picture().max(20).requestCode(1)
                            )
                        }
                    }
                    3 -> {
                        launcher?.let {
                            it.launch(
                                PickerMediaParameter().video().max(1).requestCode(2)
                            )
                        }
                    }

                    5 -> {
                        // 处理音频投放
                        startActivity<AudioTPActivity>()
                    }
                    6 -> {
                        // LocalVideoActivity opens only from onGranted, so a denied request leaves
                        // the screen as it is.
                        PermissionUtils.requestPermissions(
                            requireActivity(),
                            object : PermissionUtils.PermissionCallback {
                                override fun onGranted() {
                                    startActivity<LocalVideoActivity>()
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    }
                }
                // Cleared after any dispatch so that a later lazy load does not repeat the same
                // action.
                pendingAction = -1 // 重置待执行操作
            }
        }
    }

}
