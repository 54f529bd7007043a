package com.elnodor.thai.leight.entity;

import java.util.Map;

/**
 * The filing-record service's answer: a code (200 when found) and its data, whose "list" holds the
 * records as a JSON array in a string.
 */
public class ProviderModel {
    private int code;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
