package com.elnodor.thai.leight.entity;

import java.io.File;

/**
 * A row of the file list: flag 9 shows the file itself as its icon, other flags the icon resource.
 */
public class HomeFileModel {
    private final String fileName;
    private final String time;
    private final String count;
    private final int icon;
    private final int flag;
    private final File file;

    public HomeFileModel(String fileName, String time, String count, int icon, int flag, File file) {
        this.fileName = fileName;
        this.time = time;
        this.count = count;
        this.icon = icon;
        this.flag = flag;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTime() {
        return time;
    }

    public String getCount() {
        return count;
    }

    public int getIcon() {
        return icon;
    }

    public int getFlag() {
        return flag;
    }

    public File getFile() {
        return file;
    }
}
