package com.elnodor.thai.leight.toktik;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Copies the videos of the pages near the current one into the cache folder ahead of time; a page
 * then plays its local copy once the copy is complete.
 */
public class PreloadManager {
    private static PreloadManager instance;
    private final File cacheDir;
    private final ContentResolver resolver;
    /** One copy at a time, on a thread that does not keep the process alive. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "preload");
        thread.setDaemon(true);
        return thread;
    });
    /** The page of each video being preloaded, and the copies still running. */
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    private final Map<String, Future<?>> running = new HashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        resolver = context.getContentResolver();
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void preload(String url, int position) {
        positions.put(url, position);
        start(url);
    }

    public void cancel(String url) {
        positions.remove(url);
        stop(url);
    }

    /**
     * Stops the copies of the current page and of those the pager moves away from.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            if (isReverseScroll ? entry.getValue() >= position : entry.getValue() <= position) {
                stop(entry.getKey());
            }
        }
    }

    /**
     * Starts again the copies of the pages ahead in the direction the pager moved.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            if (isReverseScroll ? entry.getValue() < position : entry.getValue() > position) {
                start(entry.getKey());
            }
        }
    }

    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    public void release() {
        for (String url : positions.keySet()) {
            stop(url);
        }
        positions.clear();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Uri.encode(url));
    }

    private void start(String url) {
        if (!running.containsKey(url) && !cacheFile(url).exists()) {
            running.put(url, executor.submit(() -> copy(url)));
        }
    }

    private void stop(String url) {
        Future<?> task = running.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    private void copy(String url) {
        File file = cacheFile(url);
        File part = new File(file.getPath() + ".part");
        cacheDir.mkdirs();
        try (InputStream in = resolver.openInputStream(Uri.parse(url)); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        part.renameTo(file);
    }
}
