/*
 * Holds one comment entry: its text, the product it refers to by id, code, name and type, and the
 * posting user's id, name and URL, plus the creator, creation time and display status. Every field
 * has a plain getter and setter, with no checks and no derived values.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class CommentBean {
    @Nullable
    private String commentText;
    /**
     * Stored as a long, while showTime below is a string, so the two times are kept in different
     * forms and nothing here converts one into the other.
     */
    private long createTime;
    @Nullable
    private String creator;
    @Nullable
    private String goodsCode;
    /**
     * goodsId is a long and goodsCode is separate text. Both are set independently, so this class
     * does not keep them in step.
     */
    private long goodsId;
    @Nullable
    private String goodsName;
    private int goodsType;
    private long id;
    /**
     * Long id of the posting user. mobileUserName and mobileUserUrl are nullable and set
     * independently, so a comment can carry an id with no name.
     */
    private long mobileUserId;
    @Nullable
    private String mobileUserName;
    @Nullable
    private String mobileUserUrl;
    /**
     * Int code stored as given; this class neither checks nor interprets its values.
     */
    private int showStatus;
    @Nullable
    private String showTime; //展示时间

    @Nullable
    public final String getCommentText() {
        return this.commentText;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    @Nullable
    public final String getGoodsCode() {
        return this.goodsCode;
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsName() {
        return this.goodsName;
    }

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final long getId() {
        return this.id;
    }

    public final long getMobileUserId() {
        return this.mobileUserId;
    }

    @Nullable
    public final String getMobileUserName() {
        return this.mobileUserName;
    }

    @Nullable
    public final String getMobileUserUrl() {
        return this.mobileUserUrl;
    }

    public final int getShowStatus() {
        return this.showStatus;
    }

    @Nullable
    public final String getShowTime() {
        return this.showTime;
    }

    public final void setCommentText(@Nullable String commentText) {
        this.commentText = commentText;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setGoodsCode(@Nullable String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsName(@Nullable String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMobileUserId(long mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public final void setMobileUserName(@Nullable String mobileUserName) {
        this.mobileUserName = mobileUserName;
    }

    public final void setMobileUserUrl(@Nullable String mobileUserUrl) {
        this.mobileUserUrl = mobileUserUrl;
    }

    public final void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public final void setShowTime(@Nullable String showTime) {
        this.showTime = showTime;
    }
}
