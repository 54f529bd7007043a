/*
 * Robolectric runs of the real start-up path. The first launch shows the privacy dialog, and
 * agreeing goes through LauncherActivity to MainActivity. A later launch goes straight on, and
 * disagreeing closes the app. Each screen is built from the intent the previous one started, and
 * its name is printed so a run shows the path taken.
 */
package com.elnodor.thai.leight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;



import com.elnodor.thai.leight.activity.LauncherActivity;
import com.elnodor.thai.leight.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import youtoube.yinshipin.clip.R;

/**
 * Starts the app as a user would, from the manifest's launcher activity, and prints each screen
 * that opens. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds and resumes the activity named by the intent's component, so the intent must be
     * explicit; the intent itself is passed to the activity.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName());
        return activity;
    }

    /**
     * Uses the package manager's launch intent, so the entry point is whatever activity the
     * manifest marks as launcher.
     */
    static Activity launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void firstStartAsksThenOpensMainAndSecondStartGoesStraightOn() throws Exception {
        Activity start = launch();
        assertTrue(start instanceof StartActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        System.out.println("privacy dialog shown; agreeing");
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(start.isFinishing());

        Activity launcher = open(shadowOf(start).getNextStartedActivity());
        assertTrue(launcher instanceof LauncherActivity);
        // One second of main-looper time runs before the launcher's next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = (MainActivity) open(shadowOf(launcher).getNextStartedActivity());
        QMUITabSegment tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTab(i).getText());
        }

        // Clears the last dialog Robolectric recorded, so the null check below shows that the
        // second launch opened none; the agreed flag written above still holds.
        ShadowDialog.reset();
        Activity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent stored, the start screen goes directly to LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        // Pressing no finishes the start screen, starts nothing and dismisses the dialog.
        Activity start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
