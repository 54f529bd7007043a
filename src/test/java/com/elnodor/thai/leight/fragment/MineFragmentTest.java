/*
 * Tests the "我的" page of MainActivity: the personalised-ad switch, the privacy and agreement
 * entries, and the feedback screen. minePage starts a new MainActivity on each call, so calling it
 * again shows state that outlived the first activity. click taps a view and returns the activity
 * that tap started. toast reads the message from the toast's own view, since
 * ShadowToast.getTextOfLatestToast only covers toasts shown with plain text.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.AdviceActivity;
import com.elnodor.thai.leight.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** The "我的" page of a freshly started MainActivity. */
    public static View minePage() {
        // A new activity on every call, so a second call shows only state that was stored
        // elsewhere.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no MineFragment page");
    }

    public static Intent click(View page, int id) {
        page.findViewById(id).performClick();
        // Returns the next activity the page's activity started, or null when the tap started
        // none.
        return shadowOf((Activity) page.getContext()).getNextStartedActivity();
    }

    /** The text of the last ToastUtils toast (shown in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static int icon(View page) {
        // Gives the resource id the switch icon's drawable was created from, so the tests can
        // compare it with the open and close mipmaps.
        return shadowOf(((ImageView) page.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalisedAdSwitchFlipsIconAndIsRemembered() {
        View page = minePage();
        // The switch starts in the open state.
        assertEquals(R.mipmap.icon_set_notice_open, icon(page));
        page.findViewById(R.id.qib_user_notice).performClick();
        assertEquals(R.mipmap.icon_set_notice_close, icon(page));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // A freshly started page still shows the closed icon, so the choice is kept beyond the
        // activity.
        assertEquals(R.mipmap.icon_set_notice_close, icon(minePage()));
    }

    @Test
    public void privacyEntriesOpenTheirTexts() {
        View page = minePage();
        // Each pair holds an entry's view id and the string resource its screen must show.
        int[][] entries = {{R.id.qib_private, R.string.privacy_text}, {R.id.qib_user, R.string.agreement_text}};
        for (int[] entry : entries) {
            Intent intent = click(page, entry[0]);
            Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(privacy.getString(entry[1]), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
        }
    }

    @Test
    public void adviceRefusesAnEmptyBoxAndAcceptsText() {
        Intent intent = click(minePage(), R.id.qib_advice);
        Activity advice = Robolectric.buildActivity(AdviceActivity.class, intent).setup().get();
        ((EditText) advice.findViewById(R.id.et_advice)).setText("  ");
        // A box holding only spaces counts as empty: the screen shows the prompt toast and stays
        // open.
        advice.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的意见或建议", toast());
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.et_advice)).setText("多些字幕样式");
        // Any non-blank text is accepted, thanked for with a toast, and the screen finishes.
        advice.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的反馈", toast());
        assertTrue(advice.isFinishing());
    }
}
