/*
 * A favourite video stored through LitePal. Extending LitePalSupport gives it LitePal's save,
 * update and delete calls, and its four private String fields, title, img, path and time, map to
 * table columns read and set through plain accessors.
 */
package com.elnodor.thai.leight.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏的视频
 */
public class CollectionModel extends LitePalSupport {
    private String title;
    private String img;
    private String path;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
