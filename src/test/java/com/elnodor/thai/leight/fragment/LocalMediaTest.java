/*
 * Runs the player and edit pages of MainActivity against real files written into the app's video,
 * cache and save folders. video writes a five-byte file. open starts a fresh MainActivity, stores
 * it in main and returns the view of the requested fragment. pick answers the picker request that
 * page just started with a single MediaModel for a file. Storage permission is granted before
 * every test, and the tests that need the refused path deny it themselves. Copying and clipping
 * are awaited either by idling the looper for a set time or by polling until the clip screen
 * finishes.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.CcActivity;
import com.elnodor.thai.leight.activity.PickerMediaActivity;
import com.elnodor.thai.leight.activity.SimplePlayer;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import youtoube.yinshipin.clip.R;

/** The local player and edit pages over video files made here. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    /**
     * Supplies the folders the pages read from and the application whose permissions the tests
     * grant or deny.
     */
    private final App app = App.getInstance();
    private MainActivity main;

    @Before
    public void setUp() {
        // With this granted, the add and start buttons go straight to the picker without the
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Writes five fixed bytes, so a copy with length 5 shows that the whole file was copied.
     */
    static File video(String dir, String name) throws Exception {
        return Files.write(new File(dir, name).toPath(), new byte[]{0, 0, 0, 1, 9}).toFile();
    }

    /**
     * Runs pending main-looper work; TestFragmentTest reuses it as well.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws an AssertionError naming the class when the new activity holds no fragment of that
     * type.
     */
    private View open(Class<? extends Fragment> page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError(page);
    }

    /** Answers the picker opened from the main screen with the file. */
    private void pick(File file) {
        // Consumes the activity the page started for a result and checks that it is the media
        // picker.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<MediaModel> picks = new ArrayList<>(Collections.singleton(new MediaModel(file.getPath(), file.getName(), "", "", 2)));
        // Sends back the same parameter the request carried, together with the picked list, as an
        // OK result.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PickerMediaContract.PARAMETER, request.getSerializableExtra(PickerMediaContract.PARAMETER))
                .putExtra(PickerMediaContract.RESULT, picks));
    }

    /**
     * Reads the title text from the QMUI top bar with id topbar.
     */
    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    @Test
    public void playerListsTheVideoFolderAndAddsPickedVideosByCopying() throws Exception {
        video(app.getVideoDir(), "a.mp4");
        // The .txt file sits in the same folder but is not listed, so the list holds only a.mp4.
        video(app.getVideoDir(), "note.txt");
        View player = open(PlayerFrament.class);
        RecyclerView rv = player.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());

        player.findViewById(R.id.add).performClick();
        idle();
        pick(video(app.getCacheDir().getPath(), "b.mp4"));
        // Lets delayed main-looper work run for two seconds of simulated time so the copy finishes
        // and the list refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File copy = new File(app.getVideoDir(), "b.mp4");
        // The copy has all five bytes of the cache file, and the list grows from 1 to 2.
        assertEquals(5, copy.length());
        assertEquals(2, rv.getAdapter().getItemCount());

        // The copy itself, picked in a second add, keeps its bytes.
        player.findViewById(R.id.add).performClick();
        idle();
        // Picks the file that already sits in the video folder; it keeps its 5 bytes and no second
        // row is added.
        pick(copy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, copy.length());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void tappedVideoPlaysUnderItsNameAndNoTitleFallsBackToDetails() throws Exception {
        File a = video(app.getVideoDir(), "a.mp4");
        RecyclerView rv = open(PlayerFrament.class).findViewById(R.id.rv);
        // Lays out the list so that the view holder for position 0 exists.
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Builds SimplePlayer from the intent the tap started, with the file name as its title.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("a.mp4", title(player));
        // The player's VideoView is the first child of the video_player container. It must hold
        // the file's path and be in the started state.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0));
        assertEquals(a.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // An intent with only "rawId" and no title makes the top bar fall back to "详情".
        Intent untitled = new Intent(app, SimplePlayer.class).putExtra("rawId", a.getPath());
        assertEquals("详情", title(Robolectric.buildActivity(SimplePlayer.class, untitled).setup().get()));
    }

    @Test
    public void addWithoutPermissionAsksFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        open(PlayerFrament.class).findViewById(R.id.add).performClick();
        idle();
        // Without the permission, the add button starts no picker and shows the dialog instead.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        ViewGroup actions = ShadowDialog.getLatestDialog().findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_operator_layout_id);
        actions.getChildAt(2).performClick(); // 是
        idle();
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void editPlaysAVideoTappedAfterStartsPermissionWasDeclined() throws Exception {
        // A video in the save folder is listed by the edit page.
        video(app.getSavePath(), "c.mp4");
        View edit = open(EditFrament.class);
        idle();
        // The permission is denied only after the page has opened, so the start tap shows the
        // permission dialog.
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.qib_start).performClick();
        ViewGroup actions = ShadowDialog.getLatestDialog().findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_operator_layout_id);
        actions.getChildAt(0).performClick(); // 否
        RecyclerView rv = edit.findViewById(R.id.rv);
        rv.layout(0, 0, 1000, 1000);
        // Even after the dialog was declined, tapping a listed video still opens SimplePlayer.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(SimplePlayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editStartClipsAPickedVideoAndListsTheClip() throws Exception {
        File source = video(app.getVideoDir(), "v.mp4");
        // Registers with ShadowMediaExtractor one AVC track of 320×240 lasting 3,000,000
        // microseconds (3 s), with four sample bytes, for the source path. This lets the clip
        // screen read the file.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.getPath()), format, new byte[]{5, 6, 7, 8});
        View edit = open(EditFrament.class);
        edit.findViewById(R.id.qib_start).performClick();
        idle();
        pick(source);

        // Builds the clip screen from the intent that the pick started.
        CcActivity cc = Robolectric.buildActivity(CcActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        cc.findViewById(R.id.btn_save).performClick();
        // Polls up to 200 times at 20 ms, about 4 seconds, idling the looper each round, until the
        // clip screen finishes.
        for (int i = 0; i < 200 && !cc.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Exactly one non-empty clip lands in the save folder, and the edit page lists it.
        File[] clips = new File(app.getSavePath()).listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].length() > 0);
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
