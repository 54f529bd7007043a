package com.elnodor.thai.leight.toktik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import youtoube.yinshipin.clip.R;

@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {

    private static byte[] read(Context context, String url) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPreloadedVideoPlaysFromItsCompleteCopyAndAnUnreadableOneAsGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreloadManager manager = PreloadManager.getInstance(context);
        String url = "android.resource://" + context.getPackageName() + "/" + R.raw.video_sea;
        String missing = "android.resource://" + context.getPackageName() + "/0";
        manager.preload(missing, 0);
        manager.preload(url, 1);
        for (int i = 0; i < 100 && manager.getPlayUrl(url).equals(url); i++) {
            Thread.sleep(50);
        }
        String copy = manager.getPlayUrl(url);
        assertEquals("file", Uri.parse(copy).getScheme());
        assertArrayEquals(read(context, url), read(context, copy));
        assertEquals(missing, manager.getPlayUrl(missing));
    }
}
