/*
 * Item holding a source text, its translation and an int view type; the view type is fixed at
 * construction and can be changed later by its setter.
 */
package com.elnodor.thai.leight.entity;

public class TranslateVoiceModel {
    private String content;
    private String translation;
    private int viewType;

    /**
     * content and translation stay null until their setters are called.
     */
    public TranslateVoiceModel(int viewType) {
        this.viewType = viewType;
    }

    public String getContent() {
        return this.content;
    }

    public String getTranslation() {
        return this.translation;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
