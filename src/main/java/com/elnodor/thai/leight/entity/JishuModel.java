package com.elnodor.thai.leight.entity;

/**
 * An episode of a series, titled like "第12集".
 */
public class JishuModel {
    private final String title;

    public JishuModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
