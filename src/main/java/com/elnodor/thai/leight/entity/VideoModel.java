/*
 * Video entry whose title and path are fixed at construction and whose image can be replaced
 * later.
 */
package com.elnodor.thai.leight.entity;

public class VideoModel {
    private String img;
    private final String path;
    private final String title;

    public VideoModel(String title, String path) {
        // The two-argument form delegates with an empty image string, so objects built this way
        // start with "" rather than null.
        this(title, path, "");
    }

    public VideoModel(String title, String path, String img) {
        this.title = title;
        this.path = path;
        this.img = img;
    }

    public String getImg() {
        return this.img;
    }

    public String getPath() {
        return this.path;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns this so the new image can be set in a chained call.
     */
    public VideoModel setImg(String img) {
        this.img = img;
        return this;
    }
}
