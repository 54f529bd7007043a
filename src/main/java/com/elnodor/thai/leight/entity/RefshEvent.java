package com.elnodor.thai.leight.entity;

/**
 * 刷新列表
 */
public class RefshEvent {
}
