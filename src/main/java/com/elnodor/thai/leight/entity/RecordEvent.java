/*
 * Event carrying a recording's path, name and duration as strings; the constructor takes them in
 * path, name, duration order.
 */
package com.elnodor.thai.leight.entity;

public class RecordEvent {
    public String duration;
    public String name;
    public String path;

    public RecordEvent(String path, String name, String duration) {
        this.path = path;
        this.duration = duration;
        this.name = name;
    }
}
