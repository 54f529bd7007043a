package com.elnodor.thai.leight.entity;

import java.io.Serializable;

/**
 * What the picker lists (a MediaModel flag), how many may be picked, and the code its result carries.
 */
public class PickerMediaParameter implements Serializable {
    private int flag;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        flag = 0;
        return this;
    }

    public PickerMediaParameter audio() {
        flag = 1;
        return this;
    }

    public PickerMediaParameter video() {
        flag = 2;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
