/*
 * Static helpers for files and display text. copyFile copies one file byte for byte, and share
 * opens the system chooser for plain text. The format methods turn byte counts, millisecond
 * durations and a file's modification time into short strings.
 */
package com.elnodor.thai.leight.core;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File copying, sharing text and the display text of sizes, durations and times.
 */
public class ClipboardHelper {

    public static boolean copyFile(String from, String to) {
        // A file copied onto itself would be emptied when the destination is opened.
        if (new File(from).getAbsoluteFile().equals(new File(to).getAbsoluteFile())) {
            return true;
        }
        // A failure while opening or copying returns false; a destination that was already opened
        // may then hold part of the data.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // Bytes move in 8 KB chunks, and each write covers only the n bytes that the last read
            // filled.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * The thresholds are powers of 1024. For example, 512 stays "512B", 1536 gives "1.5KB" and
     * 5,242,880 gives "5.0MB"; the GB branch shows two decimals.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        if (bytes < 1024 * 1024 * 1024) return String.format(Locale.US, "%.1fMB", bytes / 1048576f);
        return String.format(Locale.US, "%.2fGB", bytes / 1073741824f);
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        // Partial seconds are dropped. 65,400 ms gives "01:05" and 3,725,000 ms gives "1:02:05",
        // with the minutes taken modulo 60 once hours are shown.
        long s = millis / 1000;
        if (s >= 3600) return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String getModifiedTime(String path) {
        // File.lastModified() returns 0 for a missing file, which formats as the epoch in the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(new File(path).lastModified()));
    }
}
