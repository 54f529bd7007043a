package com.elnodor.thai.leight.entity;

/**
 * A video of the device's media store: its name, size in bytes, duration in ms and file path.
 */
public class LocalVideoInfo {
    private final String name;
    private final long size;
    private final long duration;
    private final String url;

    public LocalVideoInfo(String name, long size, long duration, String url) {
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
