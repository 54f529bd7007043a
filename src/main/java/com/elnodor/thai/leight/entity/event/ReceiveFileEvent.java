/*
 * Event carrying one info string that is set once in the constructor.
 */
package com.elnodor.thai.leight.entity.event;

public class ReceiveFileEvent {
    private final String info;

    public ReceiveFileEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }
}
