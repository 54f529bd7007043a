/*
 * Drives MainActivity's translate page under Robolectric against a local translation server. The
 * server is started once for the class, and the app finds it through a system property. Before
 * each test a new MainActivity is built and the TranslateFragment's root view is kept. The tests
 * then type, click and pick languages through the helpers, which idle the main looper so posted
 * work runs. Replies that arrive later are polled with await. The photo and voice tests follow the
 * started intents into PhotographActivity and TranslateVoiceActivity, where they fake the camera's
 * result and the speech recognizer's results.
 */
package com.elnodor.thai.leight.fragment;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import translate.TranslateServer;
import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {
    /**
     * Shared by every test: it is started before the first test and stopped after the last.
     */
    private static TranslateServer server;
    private MainActivity main;
    /**
     * Stays null if no TranslateFragment is attached, and then every helper below throws.
     */
    private View page;

    @BeforeClass
    public static void serve() throws Exception {
        server = TranslateServer.start(0);
        // The URL is read only after start, and the property must be set before open builds any
        // activity.
        System.setProperty("stubs.host.api.fanyi.example", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so the fragments already
        // have views.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted fragment transactions so the fragment list below is complete.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If more than one TranslateFragment matched, the last one found wins.
            if (f instanceof TranslateFragment) page = f.getView();
        }
    }

    /** Runs main-thread work until the view shows text, or 5 s pass. */
    private static String await(TextView view) throws InterruptedException {
        // At most 250 rounds of 20 ms, which is 5 s. Sleeping gives the server thread time to
        // answer, and idling runs the callbacks posted to the main thread. On timeout the returned
        // text is empty, so the caller's assertion fails.
        for (int i = 0; i < 250 && view.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    /**
     * Does not idle the looper: callers either await the output or read it right away.
     */
    private void type(String text) {
        ((EditText) page.findViewById(R.id.et_translate)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Idling next lets handlers posted by the click run before the caller asserts.
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a language picker and taps the entry with that title. */
    private Dialog pick(int label, String title) {
        click(label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no TextView has exactly this title, find returns null and the parent climb below
        // throws NullPointerException.
        View item = find(dialog.getWindow().getDecorView(), title);
        while (!(item instanceof QMUIDialogMenuItemView)) item = (View) item.getParent();
        // The click goes to the enclosing QMUIDialogMenuItemView rather than to its label.
        item.performClick();
        // Returned so callers can check whether the picker closed or stayed open.
        return dialog;
    }

    private static View find(View view, String text) {
        // Depth-first search that needs an exact, whole-text match and returns the first hit in
        // child order.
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
        assertEquals("I love you", await(page.findViewById(R.id.tv_translate)));
        type("");
        // Read at once without await, so clearing the input must empty the output synchronously.
        assertEquals("", text(R.id.tv_translate));
    }

    @Test
    public void sameLanguageIsRefusedAndTheDialogStays() {
        // The source starts as auto-detect and the target as English (checked below), so choosing
        // English as the source is refused.
        Dialog dialog = pick(R.id.qtv_language1, "英语");
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("自动检测", text(R.id.qtv_language1));

        // Chinese differs from the English target, so this pick is accepted and the dialog closes.
        assertFalse(pick(R.id.qtv_language1, "中文").isShowing());
        // Clears the earlier toast so the check that follows proves a new refusal.
        ShadowToast.reset();
        // The target is now being set to the same Chinese as the source, so it is refused and the
        // target label stays English.
        assertTrue(pick(R.id.qtv_language2, "中文").isShowing());
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertEquals("英语", text(R.id.qtv_language2));
    }

    @Test
    public void swapWaitsForAChosenSourceThenSwapsAndTranslatesAgain() throws Exception {
        // While the source is still auto-detect, the swap button changes nothing.
        click(R.id.ib_translate_language);
        assertEquals("自动检测", text(R.id.qtv_language1));

        pick(R.id.qtv_language1, "中文");
        type("hello");
        TextView output = page.findViewById(R.id.tv_translate);
        // With Chinese → English, the server returns the English input unchanged.
        assertEquals("hello", await(output));
        // Emptied so that await below waits for the new translation instead of returning the old
        // text.
        output.setText("");
        click(R.id.ib_translate_language);
        assertEquals("英语", text(R.id.qtv_language1));
        assertEquals("中文", text(R.id.qtv_language2));
        // After the swap the pair is English → Chinese, and the same input is translated again.
        assertEquals("你好", await(output));
    }

    @Test
    public void copyAndShareActOnlyOnOutput() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.ib_translate_copy);
        click(R.id.ib_translate_share);
        assertFalse(clipboard.hasPrimaryClip());
        // With an empty output, neither copy nor share does anything.
        assertNull(shadowOf(main).getNextStartedActivity());

        type("猫");
        await(page.findViewById(R.id.tv_translate));
        click(R.id.ib_translate_copy);
        click(R.id.ib_translate_share);
        assertEquals("cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The started intent carries the share intent under EXTRA_INTENT, as a chooser built by
        // Intent.createChooser does.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cat", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void photoModeAsksForPermissionsThenItsPhotoTextIsTranslated() throws Exception {
        click(R.id.ib_mode1);
        assertEquals(Arrays.asList(CAMERA, MANAGE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Without grants, Robolectric records the request and starts the platform's permission
        // activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, MANAGE_EXTERNAL_STORAGE);
        click(R.id.ib_mode1);
        // Once both are granted, the same tap starts an activity with TYPE 1, and that intent is
        // used to build PhotographActivity.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(1, start.getIntExtra("TYPE", 0));
        Activity photo = Robolectric.buildActivity(PhotographActivity.class, start).setup().get();
        // PhotographActivity asks the camera for a result as soon as it is set up.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app's photo, carrying its text.
        File file = File.createTempFile("photo", ".jpg");
        // An 8×8 black JPEG whose EXIF image description carries the words the test expects to be
        // read back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "hello world");
        exif.saveAttributes();
        // Read once so that every supplier call gets a new stream over the same bytes.
        byte[] bytes = Files.readAllBytes(file.toPath());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registered under the output Uri that the app put in the camera intent, so the app reads
        // this photo from it.
        shadowOf(photo.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        // The data intent is null, so the photo can be found only through EXTRA_OUTPUT.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);

        // The recognized text is shown without waiting; only the translation is awaited.
        assertEquals("hello world", ((TextView) photo.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("你好世界", await(photo.findViewById(R.id.tv_translation)));
    }

    @Test
    public void voiceModeTurnsSpeechIntoLeftAndRightRows() throws Exception {
        click(R.id.ib_mode2);
        Intent start = shadowOf(main).getNextStartedActivity();
        // Granted before the voice activity is built, so the recognizer can start listening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        Activity voice = Robolectric.buildActivity(TranslateVoiceActivity.class, start).setup().get();
        RecyclerView rows = voice.findViewById(R.id.rv_voice);
        say(voice, R.id.btn_left, "我爱猫");
        say(voice, R.id.btn_right, "good book");

        // Row view types are layout ids: the left button's row uses the left layout, the right
        // button's row the right one.
        assertEquals(R.layout.item_translate_voice_left, rows.getAdapter().getItemViewType(0));
        assertEquals(R.layout.item_translate_voice_right, rows.getAdapter().getItemViewType(1));
        // Assumes child order follows adapter position. The left row is translated Chinese →
        // English, the right row English → Chinese.
        assertEquals("I love cat", await(rows.getChildAt(0).findViewById(R.id.tv_item2)));
        assertEquals("好书", await(rows.getChildAt(1).findViewById(R.id.tv_item2)));
        assertEquals("good book", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item1)).getText().toString());
    }

    private static void say(Activity activity, int button, String words) {
        // The click starts listening, and idling lets the recognizer be created before it is
        // looked up.
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        // Delivers a single recognition candidate to the listener of the most recently created
        // recognizer.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }
}
