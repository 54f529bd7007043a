/*
 * An immutable event whose position is set once by the constructor.
 */
package com.elnodor.thai.leight.entity;

/**
 * 页面切换：position 为选中的页
 */
public class MessageEvent {
    private final int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
