/*
 * An immutable media entry that can travel in an Intent because it is Serializable. equals and
 * hashCode use only the path, so two entries for the same file count as one in a set or in
 * contains and remove, even if their other texts differ. A null path makes both methods throw
 * NullPointerException.
 */
package com.elnodor.thai.leight.entity;

import java.io.Serializable;

/**
 * A media file: size and duration as display text; flag 0 picture, 1 audio, 2 video. Equal by path.
 */
public class MediaModel implements Serializable {
    private final String path;
    private final String name;
    private final String size;
    private final String duration;
    private final int flag;

    public MediaModel(String path, String name, String size, String duration, int flag) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaModel && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
