/*
 * Starts MainActivity under Robolectric, finds its ImageFrament page, and checks the sizes of the
 * page's three lists and where a tap on an item leads. openPage sets the activity and page fields
 * that every helper shares. tap returns the tapped item's string so it can later be compared with
 * the preview intent's data. dialog presses a labelled button in the latest dialog, and answer
 * feeds a permission result back into the activity. Each flow goes tap, then dialog choice, then
 * permission answer, then preview check, and every step idles the main looper so posted work runs
 * before the next assertion.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The wallpaper page as a page of MainActivity: its lists from data.db, and a tap's way to the preview. */
@RunWith(RobolectricTestRunner.class)
public class ImageFramentTest {
    /**
     * This is the permission the page asks for, and answer asserts that the last request was for
     * it.
     */
    private static final String STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    private MainActivity main;
    private ImageFrament page;

    @Before
    public void openPage() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the search below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper, such as fragment transactions and
        // list binding, so the page and its lists are in place.
        shadowOf(Looper.getMainLooper()).idle();
        // If no ImageFrament is among the fragments, page stays null and each test fails on its
        // first use of it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageFrament) page = (ImageFrament) f;
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given label exactly.
     * A match whose click runs no listener makes performClick return false, so the search goes on
     * to later siblings; the method returns true only once a listener has run.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Asserts that the newest dialog is showing, presses its button with the given label, and
     * returns the dialog so the caller can check that the press closed it.
     */
    private static Dialog dialog(String action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(click(dialog.getWindow().getDecorView(), action));
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The row at position must already be laid out, because findViewHolderForAdapterPosition
     * returns null for rows that are not bound.
     */
    private String tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is cast to BaseQuickAdapter to read the item behind the row. Its toString is
        // the value the preview intent is expected to carry as data.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position).toString();
    }

    /**
     * Marks the permission as granted in the shadow application only for a granted answer. That
     * keeps later permission checks in line with the result passed to onRequestPermissionsResult.
     */
    private void answer(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // Passes one result because exactly one permission was requested.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started activity and expects a VIEW intent whose data string is the tapped
     * item's value.
     */
    private void assertPreviewOf(String url) {
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(url, preview.getDataString());
    }

    @Test
    public void showsBannerRowAndGridFromTheDatabase() {
        // The banner holds 30 entries, the row holds 30 and the grid holds 50, all loaded from
        // data.db.
        assertEquals(30, page.banner.getRealCount());
        assertEquals(30, page.list1.getAdapter().getItemCount());
        assertEquals(50, page.list2.getAdapter().getItemCount());
        // A non-zero child count shows that the grid actually laid out rows, and not just that its
        // adapter holds items.
        assertTrue(page.list2.getChildCount() > 0);
    }

    @Test
    public void noClosesThePermissionDialog() {
        // No permission has been granted yet, so the tap shows the permission dialog instead of
        // opening the preview.
        tap(page.list1, 0);
        assertFalse(dialog("否").isShowing());
        // Choosing "否" requests nothing and starts nothing.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void yesAsksAndOnceGrantedOpensThePreview() {
        String url = tap(page.list2, 3);
        assertFalse(dialog("是").isShowing());
        // Robolectric records requestPermissions as a started activity with this action. It has to
        // be consumed here so that assertPreviewOf reads the preview intent next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        answer(PackageManager.PERMISSION_GRANTED);
        assertPreviewOf(url);
    }

    @Test
    public void withThePermissionATapGoesStraightToThePreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The ViewPager2's first child is its internal RecyclerView, so the page at the banner's
        // current item can be clicked directly.
        RecyclerView pages = (RecyclerView) page.banner.getViewPager2().getChildAt(0);
        int current = page.banner.getCurrentItem();
        pages.findViewHolderForAdapterPosition(current).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission already granted, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        // The expected URL is the banner adapter's data at the same index that was clicked.
        assertPreviewOf(page.banner.getAdapter().getRealData(current).toString());
    }

    @Test
    public void aDeniedRequestOffersTheSettingsPage() {
        tap(page.list1, 1);
        // Requests the permission, and answer then denies it.
        dialog("是");
        answer(PackageManager.PERMISSION_DENIED);
        // After a denial a second dialog appears, and its "是" closes it and opens the app's
        // details screen in system settings.
        Dialog settings = dialog("是");
        assertFalse(settings.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
