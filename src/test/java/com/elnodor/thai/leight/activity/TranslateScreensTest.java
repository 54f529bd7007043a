package com.elnodor.thai.leight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.fragment.TranslateFragmentTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import translate.TranslateServer;
import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class TranslateScreensTest {
    private static TranslateServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = TranslateServer.start(0);
        System.setProperty("stubs.host.api.fanyi.example", server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void photoTextIsShownAndTranslated() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PhotographActivity.class).putExtra("TYPE", 1);
        Activity activity = Robolectric.buildActivity(PhotographActivity.class, start).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app writes a photo that carries its text.
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "hello world");
        exif.saveAttributes();
        byte[] photo = Files.readAllBytes(file.toPath());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals("hello world", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("你好世界", TranslateFragmentTest.await(activity.findViewById(R.id.tv_translation)));
    }

    @Test
    public void speechBecomesLeftAndRightRowsWithTranslations() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(TranslateVoiceActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_voice);
        say(activity, R.id.btn_left, "我爱猫");
        say(activity, R.id.btn_right, "good book");

        assertEquals(R.layout.item_translate_voice_left, rv.getAdapter().getItemViewType(0));
        assertEquals(R.layout.item_translate_voice_right, rv.getAdapter().getItemViewType(1));
        assertEquals("I love cat", TranslateFragmentTest.await(row(rv, 0)));
        assertEquals("好书", TranslateFragmentTest.await(row(rv, 1)));
        assertEquals("good book", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item1)).getText().toString());
    }

    private static void say(Activity activity, int button, String words) {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private static TextView row(RecyclerView rv, int position) throws InterruptedException {
        for (int i = 0; i < 250 && rv.getChildCount() <= position; i++) {
            ShadowLooper.idleMainLooper();
        }
        return rv.getChildAt(position).findViewById(R.id.tv_item2);
    }
}
