/*
 * Keeps the single application instance in a static field set in onCreate, so getInstance and
 * getContext only work once onCreate has run, and getContext fails on a null instance before then.
 * onCreate sets up the network config and LitePal before any activity starts. The folder helpers
 * build subfolders of the app-specific external files folder and create them on every call.
 */
package com.elnodor.thai.leight;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elnodor.thai.leight.core.HttpConfig;
import org.litepal.LitePal;

import java.io.File;

/**
 * The application: one instance, the folders the app works in and whether a cast receiver is
 * connected.
 */
public class App extends Application {
    private static App instance;
    /**
     * Public and read directly by MainActivity, which sets it after a pick and clears it when
     * CastReceiver.current() is null; isConnected only returns it.
     */
    public boolean connected;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.initNetwork(this);
        LitePal.initialize(this);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Where added videos are copied.
     */
    public String getVideoDir() {
        return dir("video");
    }

    /**
     * Where clipped videos are saved.
     */
    public String getSavePath() {
        return dir("clip");
    }

    private String dir(String name) {
        File file = new File(getExternalFilesDir(null), name);
        // Runs on every lookup so callers can write into the path at once; its false result for an
        // existing folder is ignored.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public void copy(String text) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
