/*
 * Plays a vertical pager of videos with one shared VideoView that is moved into whichever page is
 * selected. setupPager fills videoList from ThisUtils and builds the adapter, and the page
 * listener then calls requestPlay for each newly selected page. The listener also pauses or
 * resumes the PreloadManager as scrolling starts and stops, passing the scroll direction.
 * currentPosition links these steps: requestPlay sets it, while the preloader and onLazyLoad read
 * it. Sharing checks the device connection and shows an interstitial ad, and onLazyLoad opens
 * TPActivity for the current video with type 5.
 */
package com.elnodor.thai.leight.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import xyz.doikki.videoplayer.player.VideoView
import com.elnodor.thai.leight.App
import com.elnodor.thai.leight.MainActivity
import com.elnodor.thai.leight.ad.AdFragment
import com.elnodor.thai.leight.activity.TPActivity
import com.elnodor.thai.leight.core.ThisUtils
import com.elnodor.thai.leight.entity.MessageEvent
import com.elnodor.thai.leight.entity.VideoModel
import com.elnodor.thai.leight.toktik.PreloadManager
import com.elnodor.thai.leight.toktik.TikTokController
import com.elnodor.thai.leight.toktik.VideoViewHelper
import com.elnodor.thai.leight.adapter.VideosAdapter
import kotlinx.android.synthetic.main.fragment_video.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import youtoube.yinshipin.clip.R

class VideoFragment : AdFragment(), VideosAdapter.OnShareListener {
    /**
     * A single player reused across pages; requestPlay releases it and reattaches it to the chosen
     * page's container.
     */
    private lateinit var videoView: VideoView
    private lateinit var preloadManager: PreloadManager
    private lateinit var controller: TikTokController
    private lateinit var adapter: VideosAdapter
    /**
     * Index of the page whose container holds the player; it starts at 0 and changes only inside
     * requestPlay.
     */
    private var currentPosition = 0
    private val videoList = ArrayList<VideoModel>()
    override fun getLayoutResId(): Int {
        return R.layout.fragment_video
    }

    override fun initData() {
    }

    private fun onModelBound(model: VideoModel) {
    }

    override fun initViews() {
        showBannerAd(flAd)

        topBarSimple.setTitle("热门视频")

        controller = TikTokController(context)
        videoView = ThisUtils.getVideoView(context, controller)
        preloadManager = PreloadManager.getInstance(activity)
        setupPager()
    }
    /**
     * Releases the preloader and the shared player, both lateinit and set in initViews, so this
     * relies on initViews having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        preloadManager.release()
        videoView.release()
    }
    private fun setupPager() {
        videoList.addAll(ThisUtils.getVideoList())
        setupVideos()
    }
    override fun onShare() {
        (hostActivity as MainActivity).checkConnection()
        if (!App.getInstance().isConnected) {
            ToastUtils.showShort("请先连接设备")
            return
        }
        showInterstitialAd()
    }
    private fun setupVideos() {
        adapter = VideosAdapter(videoList)
        adapter.setActionListener(this)
        vvp_main3.adapter = adapter
        vvp_main3.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps up to four pages on each side alive as pager children, which requestPlay searches
        // by holder position.
        vvp_main3.offscreenPageLimit = 4
        vvp_main3.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The page shown when the user began dragging, compared in onPageScrolled to find the
            // direction.
            private var scrollStartPage = 0
            private var movingBackward = false
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) scrollStartPage = vvp_main3.currentItem
                // Preloading pauses during any drag or settle and resumes once scrolling is idle,
                // each time around currentPosition with the last known direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) preloadManager.resumePreload(currentPosition, movingBackward) else preloadManager.pausePreload(
                    currentPosition,
                    movingBackward
                )
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the page at the left of the visible offset: dragging from page 2
                // toward 3 keeps position at 2 and returns here, while dragging toward 1 gives
                // position 1, so movingBackward becomes true.
                if (position == scrollStartPage) return
                movingBackward = position < scrollStartPage
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the page that already holds the player does nothing, so page 0, played
                // by the posted requestPlay(0), is not played a second time when it is reported as
                // selected.
                if (position == currentPosition) return
                requestPlay(position)
            }
        })
        // Posted so the pager has laid out its children before requestPlay looks for page 0.
        vvp_main3.post { requestPlay(0) }
    }

    /**
     * True until the first requestPlay, which prepares page 0 paused instead of playing it.
     */
    private var firstLoad = true

    private fun requestPlay(position: Int) {
        var i = 0
        val childCount = vvp_main3.childCount
        // Scans the pager's children for the holder whose position matches; if none is attached,
        // nothing changes, not even currentPosition.
        while (i < childCount) {
            val child = vvp_main3.getChildAt(i)
            // Each child's tag must be a VideoViewHolder, or this cast throws.
            val holder = child.tag as VideosAdapter.VideoViewHolder
            if (holder.position != position) {
                i++
                continue
            }
            // The player is released and detached from its old page first, since one Android view
            // cannot sit in two containers.
            videoView.release()
            VideoViewHelper.removeFromParent(videoView)
            val model = videoList[position]
            onModelBound(model)
            // The play address is taken from the preloader for the model's path instead of using
            // the path directly.
            videoView.setUrl(preloadManager.getPlayUrl(model.path))
            controller.addControlComponent(holder.tiktokView, true)
            // Index 0 places the video beneath the page's other child views.
            holder.container.addView(videoView, 0)
            // 首次加载只准备播放，不自动开始
            if (firstLoad) {
                videoView.pause()
                firstLoad = false
            } else {
                videoView.start()
            }
            currentPosition = position
            break
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMessageEvent(messageEvent: MessageEvent) {
        // Only a message with position 1 resumes playback; any other position pauses it, handled
        // on the main thread.
        if (messageEvent.position != 1) videoView.pause() else videoView.start()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Posted to the pager, this opens the casting screen for the video at currentPosition with
        // TYPE 5.
        vvp_main3.post {
            startActivity<TPActivity>(
                "path" to videoList[currentPosition].path,
                "TYPE" to 5
            )
        }
    }

}
