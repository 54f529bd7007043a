/*
 * A record held in public fields. Being Serializable, it can be put whole into an Intent or
 * Bundle; record and collect are ints, and the remaining columns are Strings.
 */
package com.elnodor.thai.leight.entity;

import java.io.Serializable;

/**
 * One row of the moviemodel table in data.db.
 */
public class DataModel implements Serializable {
    public long id;
    public int record;
    public int collect;
    public String title;
    public String des;
    public String img;
    public String content;
    public String movieContentType;
    public String movieType;
    public String rating;
    public String directors;
    public String actors;
    public String locationName;
}
