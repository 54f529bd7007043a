/*
 * Checks MainActivity's video feed under Robolectric: its tab, its three titled pages, and how one
 * VideoView moves between pages and plays. It also covers collecting a video into the LitePal
 * store, casting from the share button, and pausing when another tab is selected. Before each test
 * every cast receiver is disconnected, and the shadow media player is told to report each source
 * as a one-second clip. MainActivity is then built and the looper idled. The helpers find pages of
 * the inner ViewPager through the VideoViewHolder that each page view carries as its tag.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.adapter.FragmentAdapter;
import com.elnodor.thai.leight.adapter.VideosAdapter;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cast.CastReceiver;
import xyz.doikki.videoplayer.player.VideoView;
import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openFeed() {
        // CastReceiver keeps its receivers in a static list that outlives each test, so a
        // connection left by the share test is undone here.
        for (CastReceiver receiver : CastReceiver.find()) {
            receiver.disconnect();
        }
        // The player gets every placeholder video as a one-second clip that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vvp_main3);
        // Runs posted work so the feed's pages and player are set up before any test looks at
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VideosAdapter.VideoViewHolder page(int position) {
        // Only pages the ViewPager has attached are searched, so an unattached position gives
        // null. The cast assumes every child has a VideoViewHolder tag.
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideosAdapter.VideoViewHolder holder = (VideosAdapter.VideoViewHolder) pager.getChildAt(i).getTag();
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    private VideoView player() {
        // The player is the first child of the current page's container, and the same instance is
        // moved from page to page.
        return (VideoView) page(pager.getCurrentItem()).container.getChildAt(0);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise the text of the toast's message view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void feedIsAPageOfMainAndShowsItsVideosWithTitles() {
        QMUITabSegment tabs = main.findViewById(R.id.main_tabs);
        FragmentAdapter pages = (FragmentAdapter) ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter();
        int page = 0;
        // Finds the main pager's index for VideoFragment; if there is none, getItem runs past the
        // end.
        while (!(pages.getItem(page) instanceof VideoFragment)) {
            page++;
        }
        assertEquals("视频", tabs.getTab(page).getText().toString());
        // The feed has three videos; only the first two titles are checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("蓝色海面", page(0).titleView.getText().toString());
        assertEquals("夜色城市", page(1).titleView.getText().toString());
    }

    @Test
    public void firstPageOnlyPreparesAndASelectedPageGetsThePlayerAndPlays() {
        VideoView player = player();
        // The first page only prepares the player: it stays idle and the thumbnail stays visible.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        assertEquals(View.VISIBLE, page(0).thumbView.getVisibility());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(player, player());
        // Selecting page 2 moves the same player into that page's container, starts it and hides
        // the thumbnail.
        assertSame(page(2).container, player.getParent());
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertEquals(View.GONE, page(2).thumbView.getVisibility());
    }

    @Test
    public void collectStoresTheVideoAndASecondTapRemovesItAlsoOnARebuiltPage() {
        VideosAdapter adapter = (VideosAdapter) pager.getAdapter();
        VideosAdapter.VideoViewHolder holder = page(1);
        // The raw-resource URI of the city clip, used as the key of the stored record.
        String path = "android.resource://youtoube.yinshipin.clip/" + R.raw.video_city;
        // Drawable level 1 marks the video as not collected, level 2 as collected.
        assertEquals(1, holder.collectionButton.getDrawable().getLevel());

        holder.collectionButton.performClick();
        CollectionModel stored = LitePal.where("path=?", path).findFirst(CollectionModel.class);
        assertEquals("夜色城市", stored.getTitle());
        assertNotNull(stored.getTime());
        assertEquals(2, holder.collectionButton.getDrawable().getLevel());

        // The page leaves and comes back: its view is reused and shows the stored state.
        View view = holder.container;
        adapter.destroyItem(pager, 1, view);
        // Instantiating page 1 again gives back the same view, so the holder and its level-2 state
        // survive.
        assertSame(view, adapter.instantiateItem(pager, 1));
        assertEquals(2, holder.collectionButton.getDrawable().getLevel());
        holder.collectionButton.performClick();
        // A second tap deletes the record by path and resets the level to 1.
        assertNull(LitePal.where("path=?", path).findFirst(CollectionModel.class));
        assertEquals(1, holder.collectionButton.getDrawable().getLevel());
    }

    @Test
    public void shareRefusesUntilAReceiverIsConnectedThenOpensTheCastScreen() {
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        page(1).tiktokView.findViewById(R.id.ib_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先连接设备", toast());
        // With no receiver connected, share only shows a toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The share tap offered the receivers found; the user picks one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The default receiver name from CastReceiver, used when the cast.receivers property is
        // not set.
        TextView receiver = find(dialog.getWindow().getDecorView(), "客厅电视");
        ((View) receiver.getParent()).performClick();
        assertTrue(App.getInstance().isConnected());
        page(1).tiktokView.findViewById(R.id.ib_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.elnodor.thai.leight.activity.TPActivity", intent.getComponent().getClassName());
        assertEquals("android.resource://youtoube.yinshipin.clip/" + R.raw.video_city, intent.getStringExtra("path"));
        // Once connected, share starts TPActivity with the video's path and TYPE 5.
        assertEquals(5, intent.getIntExtra("TYPE", 0));
    }

    @Test
    public void openingTheFeedTabPlaysAnotherTabPausesAndComingBackResumes() {
        QMUITabSegment tabs = main.findViewById(R.id.main_tabs);
        // Index 1 is taken to be the feed tab here. Selecting it plays, leaving for tab 0 pauses,
        // and coming back resumes.
        tabs.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_PLAYING, player().getCurrentPlayState());
        tabs.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_PAUSED, player().getCurrentPlayState());
        tabs.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_PLAYING, player().getCurrentPlayState());
    }
}
