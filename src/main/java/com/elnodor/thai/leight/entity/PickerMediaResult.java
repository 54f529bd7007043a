/*
 * The picker's immutable answer, set once by the constructor. requestCode lets a page tell which
 * of its requests this result answers, and resultData is the same list object that was passed in,
 * not a copy.
 */
package com.elnodor.thai.leight.entity;

import java.util.ArrayList;

/**
 * The picker's answer: isPicker() is false when it was left without picking.
 */
public class PickerMediaResult {
    private final boolean picker;
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResult(boolean picker, int requestCode, ArrayList<MediaModel> resultData) {
        this.picker = picker;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
