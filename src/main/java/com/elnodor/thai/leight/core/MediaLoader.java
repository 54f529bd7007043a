/*
 * Scans one folder for video files and builds a MediaModel for each, with formatted size,
 * formatted duration and flag 2. The whole list goes to the callback before loadVideos returns.
 * Durations are read with MediaMetadataRetriever one file at a time, and refreshMedia asks the
 * media scanner to index a single path.
 */
package com.elnodor.thai.leight.core;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import com.elnodor.thai.leight.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos in a folder and tells the media store about new files.
 */
public class MediaLoader {

    public interface MediaLoadCallback {
        void onLoaded(ArrayList<MediaModel> medias);
    }

    /**
     * Reads the folder on the calling (main) thread, newest first, and hands the list on.
     */
    public static void loadVideos(Activity activity, String dir, MediaLoadCallback callback) {
        ArrayList<MediaModel> list = new ArrayList<>();
        // The pattern needs at least one character before the dot and ends with one of the listed
        // extensions in any case. So "clip.MP4" passes, while ".mp4" and "clip.mp4.bak" do not.
        // listFiles returns null when dir is not a readable directory, and the callback then gets
        // an empty list.
        File[] files = new File(dir).listFiles((d, name) -> name.matches("(?i).+\\.(mp4|3gp|mkv|webm|avi|mov|flv|m4v|ts)"));
        if (files != null) {
            // Comparing b to a puts the most recently modified file first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                list.add(new MediaModel(file.getPath(), file.getName(), ClipboardHelper.formatSize(file.length()),
                        ClipboardHelper.formatDuration(duration(file.getPath())), 2));
            }
        }
        callback.onLoaded(list);
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration tag gives 0, and failures in setDataSource or parsing are caught
            // as RuntimeException. An unreadable file therefore shows "00:00" and the scan goes
            // on.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release() is wrapped because it can throw on some platform versions; the retriever
            // is freed whether or not the read worked.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void refreshMedia(Activity activity, String path) {
        // With null MIME types and no callback, the scanner works out each type itself, and the
        // call returns without waiting.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }
}
