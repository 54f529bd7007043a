/*
 * Mutable record of an id, privUid, privContent, a channel id, name and type, a page URL and a
 * creation date, filled field by field through setters.
 */
package com.elnodor.thai.leight.entity;

import org.jetbrains.annotations.NotNull;

public final class PolicyInfoObjModel {
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    @NotNull
    private String privUid = "";
    @NotNull
    private String privContent = "";
    @NotNull
    private String channelId = "";
    @NotNull
    private String channelName = "";
    @NotNull
    private String channelType = "";
    @NotNull
    private String pageUrl = "";
    @NotNull
    private String createDate = "";

    @NotNull
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getChannelName() {
        return this.channelName;
    }

    @NotNull
    public final String getChannelType() {
        return this.channelType;
    }

    @NotNull
    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getPageUrl() {
        return this.pageUrl;
    }

    @NotNull
    public final String getPrivContent() {
        return this.privContent;
    }

    @NotNull
    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(@NotNull String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(@NotNull String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelType(@NotNull String channelType) {
        this.channelType = channelType;
    }

    public final void setCreateDate(@NotNull String createDate) {
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(@NotNull String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(@NotNull String privContent) {
        this.privContent = privContent;
    }

    public final void setPrivUid(@NotNull String privUid) {
        this.privUid = privUid;
    }

    @Override
    @NotNull
    public String toString() {
        // Only pageUrl appears in the text, so two records with the same page URL print the same
        // in logs.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
