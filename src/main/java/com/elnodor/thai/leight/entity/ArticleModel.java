package com.elnodor.thai.leight.entity;

/**
 * An article: its picture and title.
 */
public class ArticleModel {
    public String img;
    public String title;
}
