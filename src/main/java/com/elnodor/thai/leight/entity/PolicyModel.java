/*
 * Response shape with a numeric code, a message and a nested obj carrying privContent; the three
 * constants name values of code.
 */
package com.elnodor.thai.leight.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
