/*
 * An immutable row for the file list: the constructor sets all four fields once and the getters
 * only read them, so a changed file needs a new FileBean.
 */
package com.elnodor.thai.leight.entity;

/**
 * A file row: its type icon, name, size text and path.
 */
public class FileBean {
    private final int iconId;
    private final String name;
    private final String size;
    private final String path;

    public FileBean(int iconId, String name, String size, String path) {
        this.iconId = iconId;
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
