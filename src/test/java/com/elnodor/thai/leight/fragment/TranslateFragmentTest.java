package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.PhotographActivity;
import com.elnodor.thai.leight.activity.TranslateVoiceActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import translate.TranslateServer;
import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {
    private static TranslateServer server;
    private MainActivity main;
    private View page;

    @BeforeClass
    public static void serve() throws Exception {
        server = TranslateServer.start(0);
        System.setProperty("stubs.host.api.fanyi.example", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TranslateFragment) page = f.getView();
        }
    }

    /** Runs main-thread work until the output shows text, or 5 s pass. */
    public static String await(TextView view) throws InterruptedException {
        for (int i = 0; i < 250 && view.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    private TextView output() {
        return page.findViewById(R.id.tv_translate);
    }

    private void type(String text) {
        ((EditText) page.findViewById(R.id.et_translate)).setText(text);
    }

    private String label(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens a language picker and taps the entry with that title. */
    private Dialog pick(int label, String title) {
        page.findViewById(label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View item = find(dialog.getWindow().getDecorView(), title);
        while (!(item instanceof QMUIDialogMenuItemView)) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void typingTranslatesAndClearingClears() throws Exception {
        type("我爱你");
        assertEquals("I love you", await(output()));
        type("");
        assertEquals("", output().getText().toString());
    }

    @Test
    public void sameLanguageIsRefusedAndTheDialogStays() {
        Dialog dialog = pick(R.id.qtv_language1, "英语");
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("自动检测", label(R.id.qtv_language1));

        assertFalse(pick(R.id.qtv_language1, "中文").isShowing());
        ShadowToast.reset();
        assertTrue(pick(R.id.qtv_language2, "中文").isShowing());
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertEquals("英语", label(R.id.qtv_language2));
    }

    @Test
    public void swapWaitsForAChosenSourceThenSwapsAndTranslatesAgain() throws Exception {
        page.findViewById(R.id.ib_translate_language).performClick();
        assertEquals("自动检测", label(R.id.qtv_language1));

        pick(R.id.qtv_language1, "中文");
        type("hello");
        assertEquals("hello", await(output()));
        output().setText("");
        page.findViewById(R.id.ib_translate_language).performClick();
        assertEquals("英语", label(R.id.qtv_language1));
        assertEquals("中文", label(R.id.qtv_language2));
        assertEquals("你好", await(output()));
    }

    @Test
    public void copyAndShareActOnlyOnOutput() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        page.findViewById(R.id.ib_translate_copy).performClick();
        page.findViewById(R.id.ib_translate_share).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(shadowOf(main).getNextStartedActivity());

        type("猫");
        await(output());
        page.findViewById(R.id.ib_translate_copy).performClick();
        page.findViewById(R.id.ib_translate_share).performClick();
        assertEquals("cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cat", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void photoModeAsksForPermissionsThenOpensThePhotoScreen() {
        page.findViewById(R.id.ib_mode1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        page.findViewById(R.id.ib_mode1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("TYPE", 0));
    }

    @Test
    public void voiceModeOpensTheVoiceScreen() {
        page.findViewById(R.id.ib_mode2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TranslateVoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
