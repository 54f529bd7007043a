package com.elnodor.thai.leight.entity;

/**
 * A language the translator offers: its code for the service and its title for the pickers.
 */
public class LanguageModel {
    private final String code;
    private final String title;

    public LanguageModel(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
