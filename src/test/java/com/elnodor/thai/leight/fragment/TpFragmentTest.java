/*
 * Tests the cast page of MainActivity against CastReceiver, whose found receivers and current
 * connection are reached through static methods and so outlive an activity. That is why setUp
 * disconnects every found receiver before starting a new MainActivity. connect taps the mode
 * button and picks the receiver named in the dialog. pick answers the picker the page starts with
 * made-up MediaModels and then opens the screen the page started next, so a test can check both
 * that screen's type and what the receiver shows or plays. The helpers find views by their text in
 * the latest dialog, lay out a screen's list to reach a row, and read toasts shown in their own
 * view.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.AudioTPActivity;
import com.elnodor.thai.leight.activity.ImageTPActivity;
import com.elnodor.thai.leight.activity.LocalVideoActivity;
import com.elnodor.thai.leight.activity.TPActivity;
import com.elnodor.thai.leight.activity.VideoTPActivity;
import com.elnodor.thai.leight.core.DeviceUtils;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.view.PickerMediaContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cast.CastReceiver;
import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class TpFragmentTest {
    MainActivity main;
    View page;

    @Before
    public void setUp() {
        // Makes sure no receiver stays connected from an earlier test.
        for (CastReceiver receiver : CastReceiver.find()) receiver.disconnect();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // requireView throws if the page's view has not been created.
            if (fragment instanceof TpFragment) page = fragment.requireView();
        }
    }

    void tap(int id) {
        // Idles the main looper after the click so dialogs, toasts and started activities exist
        // before the caller checks them.
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text in the latest dialog (or its clickable parent). */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finds the label, then climbs to its first clickable ancestor, because the text view
        // itself may not take clicks. If no view shows the text, find returns null and this step
        // fails.
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null, without clicking it.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the last ToastUtils toast (shown in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the message from the toast's own view. It fails if no toast has been shown.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    void connect() {
        tap(R.id.ivModeChange);
        // The receiver choice lists "客厅电视", and tapping it connects.
        tapInDialog("客厅电视");
    }

    @Test
    public void pageShowsNetworkAndDeviceNames() {
        assertEquals("当前网络：" + DeviceUtils.getNetworkName(main), ((TextView) page.findViewById(R.id.tv_network_name)).getText().toString());
        assertEquals("本机：" + Build.MANUFACTURER + " " + Build.MODEL, ((TextView) page.findViewById(R.id.device)).getText().toString());
    }

    @Test
    public void modeButtonOpensTheReceiverChoice() {
        connect();
        assertTrue(App.getInstance().isConnected());
        // The chosen receiver is the current one and reports CONNECTED.
        assertEquals(CastReceiver.CONNECTED, CastReceiver.current().getState());
        // A receiver that went away clears the connection and the choice opens again.
        CastReceiver.current().disconnect();
        // Clears the recorded dialogs so the check below sees only the dialog opened by the next
        // tap.
        ShadowDialog.reset();
        // With the receiver gone, the music tap clears the app's connection and opens the receiver
        // choice again.
        tap(R.id.iBtnMusic);
        assertFalse(App.getInstance().isConnected());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mediaButtonsRefuseUntilAReceiverIsPicked() throws Exception {
        ShadowActivity shadow = shadowOf(main);
        // Without a receiver, each media button shows the connect prompt and starts nothing.
        for (int id : new int[]{R.id.iBtnPicture, R.id.ibtnVideo, R.id.iBtnMusic}) {
            tap(id);
            assertEquals("请先连接设备", toast());
            assertNull(shadow.getNextStartedActivity());
        }
        // The refused taps leave a dialog showing, and tapInDialog asserts that before choosing
        // the receiver from it.
        tapInDialog("客厅电视");
        tap(R.id.iBtnPicture);
        // The picture picker allows up to 20 items, while the video picker allows 1.
        assertEquals(20, parameter(shadow.getNextStartedActivityForResult().intent).getMax());
        tap(R.id.ibtnVideo);
        assertEquals(1, parameter(shadow.getNextStartedActivityForResult().intent).getMax());
        tap(R.id.iBtnMusic);
        // The music button opens AudioTPActivity directly, without a picker.
        assertTrue(open(shadow.getNextStartedActivity()) instanceof AudioTPActivity);
    }

    static PickerMediaParameter parameter(Intent intent) {
        return (PickerMediaParameter) intent.getSerializableExtra(PickerMediaContract.PARAMETER);
    }

    /** Answers the picker the page opened with the given files and opens the screen that follows. */
    Activity pick(int button, String... paths) throws Exception {
        tap(button);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<MediaModel> models = new ArrayList<>();
        // Each made-up MediaModel uses the path as both its path and its name, with a size of
        // "1KB" and a duration of "00:01".
        for (String path : paths) models.add(new MediaModel(path, path, "1KB", "00:01", 0));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PickerMediaContract.PARAMETER, parameter(request.intent))
                .putExtra(PickerMediaContract.RESULT, models));
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the screen the page started after it received the picker's result.
        return open(shadowOf(main).getNextStartedActivity());
    }

    static View row(Activity screen, int i) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Measures and lays out the list so its children exist. getChildAt then returns the i-th
        // laid-out row, which is adapter position i while the list is not scrolled.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.getChildAt(i);
    }

    static Activity open(Intent intent) throws Exception {
        // Builds and starts the activity class named by the intent's component. An unknown class
        // name throws ClassNotFoundException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void pickedMediaReachTheirScreenAndTheReceiver() throws Exception {
        connect();
        CastReceiver receiver = CastReceiver.current();
        Activity images = pick(R.id.iBtnPicture, "/sdcard/a.jpg", "/sdcard/b.jpg");
        assertTrue(images instanceof ImageTPActivity);
        // The image screen sends the first picked picture to the receiver, which is then SHOWING.
        assertEquals(CastReceiver.SHOWING, receiver.getState());
        assertEquals("/sdcard/a.jpg", receiver.getMedia());
        // Tapping the second row sends that picture instead.
        row(images, 1).performClick();
        assertEquals("/sdcard/b.jpg", receiver.getMedia());

        assertTrue(pick(R.id.ibtnVideo, "/sdcard/v.mp4") instanceof VideoTPActivity);
        // A picked video is PLAYING on the same receiver.
        assertEquals(CastReceiver.PLAYING, receiver.getState());
        assertEquals("/sdcard/v.mp4", receiver.getMedia());
    }

    @Test
    public void castScreensRefuseWithoutAReceiver() {
        Intent intent = new Intent().putExtra("path", "/sdcard/x.mp4").putExtra("TYPE", 5);
        // Opens the cast screen directly with a path and a type while no receiver is connected.
        Robolectric.buildActivity(TPActivity.class, intent).setup();
        assertEquals("请先连接设备", toast());
        // The refusal leaves CastReceiver with no current receiver.
        assertNull(CastReceiver.current());
    }

    public static class Videos extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds the cursor on whatever projection the caller asks for, so the row's title,
            // size, duration and path values line up only when the screen asks for those four
            // columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"a.mp4", 2048L, 65000L, "/sdcard/a.mp4"});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localVideoAsksForStorageThenListsVideos() throws Exception {
        // Registers the fake video store under the "media" authority that media store queries use.
        Robolectric.setupContentProvider(Videos.class, "media");
        tap(R.id.imBtnLocalVideo);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Grants in the shadow application before passing the result, so later permission checks
        // agree with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Activity list = open(shadowOf(main).getNextStartedActivity());
        assertTrue(list instanceof LocalVideoActivity);
        View row = row(list, 0);
        assertEquals("a.mp4", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // 2048 bytes are shown as "2.0KB", and 65000 ms, which is 65 seconds, as "01:05".
        assertEquals("2.0KB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.time)).getText().toString());
    }
}
