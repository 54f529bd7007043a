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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import youtoube.yinshipin.clip.R;

/** The local player and edit pages over video files made here. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    private App app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = App.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    static File video(String dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 1, 9, 8, 7});
        }
        return file;
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    /** Answers the picker request last started from the main screen with the given files. */
    private void answerPicker(File... files) {
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<MediaModel> picks = new ArrayList<>();
        for (File f : files) picks.add(new MediaModel(f.getPath(), f.getName(), "", "", 2));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PickerMediaContract.PARAMETER, request.getSerializableExtra(PickerMediaContract.PARAMETER))
                .putExtra(PickerMediaContract.RESULT, picks));
    }

    @Test
    public void playerListsTheVideoFolderAndAddsPickedVideosByCopying() throws Exception {
        video(app.getVideoDir(), "a.mp4");
        video(app.getVideoDir(), "note.txt");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View player = page(PlayerFrament.class);
        RecyclerView rv = player.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());

        player.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPicker(video(app.getCacheDir().getPath(), "b.mp4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(new File(app.getVideoDir(), "b.mp4").exists());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void tappedVideoPlaysUnderItsNameAndNoTitleFallsBackToDetails() throws Exception {
        File a = video(app.getVideoDir(), "a.mp4");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = page(PlayerFrament.class).findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("a.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        VideoView view = (VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
        assertEquals(a.getPath(), shadowOf(view).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        Intent untitled = new Intent(app, SimplePlayer.class).putExtra("rawId", a.getPath());
        player = Robolectric.buildActivity(SimplePlayer.class, untitled).setup().get();
        assertEquals("详情", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
    }

    @Test
    public void addWithoutPermissionAsksFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(PlayerFrament.class).findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup ops = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_operator_layout_id);
        ops.getChildAt(2).performClick(); // 是
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void editStartClipsAPickedVideoAndListsTheClip() throws Exception {
        File source = video(app.getVideoDir(), "v.mp4");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.getPath()), format, new byte[]{5, 6, 7, 8});
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View edit = page(EditFrament.class);
        edit.findViewById(R.id.qib_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPicker(source);

        CcActivity cc = Robolectric.buildActivity(CcActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        cc.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 200 && !cc.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] clips = new File(app.getSavePath()).listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].length() > 0);
        RecyclerView rv = edit.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
