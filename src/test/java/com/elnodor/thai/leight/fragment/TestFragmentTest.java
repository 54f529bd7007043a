/*
 * Installs a fake media store, starts MainActivity, and drives the picker from the test page's
 * three buttons. pick taps a button, builds PickerMediaActivity from the intent the button
 * started, taps rows, then confirms or finishes. It then hands the picker's result code and intent
 * back to main, and toast reads what the page reported. The store returns the same three rows for
 * every query.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.PickerMediaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import youtoube.yinshipin.clip.R;

/** The test page's buttons open the picker over a media store of made-up files and report the picks. */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    /** A media store holding three pictures. */
    public static class Store extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order, and returns the same three rows with
         * path, name and size.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE});
            // Each row's path is "/m/" plus its name, and each size is 2048.
            for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) c.addRow(new Object[]{"/m/" + name, name, 2048});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private MainActivity main;

    @Before
    public void setUp() {
        // Registers the store under the media store authority before the activity starts, so the
        // picker's queries reach it.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the page's button, then the picker's rows, then OK (or back), and hands the answer back. */
    private void pick(int button, boolean ok, int... rows) {
        main.findViewById(button).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, request).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        for (int row : rows) {
            // Lays the list out before each lookup so the view holder for the row exists.
            rv.layout(0, 0, 1000, 1000);
            rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        // Finishing without OK leaves the picker's result unset, which is what the page gets back.
        if (ok) picker.findViewById(R.id.btn_ok).performClick(); else picker.finish();
        // Passes the picker's own result code and intent back to main, as the system would on
        // return.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        LocalMediaTest.idle();
    }

    /** The text of the last toast (ToastUtils shows it in its own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void picksUpToNinePicturesAndReportsTheCount() {
        // Rows 0 and 2 in multi-picture mode give a count of 2.
        pick(R.id.btn_pick_pictures, true, 0, 2);
        assertEquals("选择了2张图片", toast());
    }

    @Test
    public void onePictureModeSwapsThePickAndReportsItsPath() {
        // In single-picture mode the second tap replaces the first, so the reported path is the
        // one for b.jpg.
        pick(R.id.btn_pick_picture, true, 0, 1);
        assertEquals("/m/b.jpg", toast());
    }

    @Test
    public void leavingThePickerReportsNothing() {
        // Leaving the picker shows no toast.
        pick(R.id.btn_pick_video, false, 1);
        assertNull(toast());
    }
}
