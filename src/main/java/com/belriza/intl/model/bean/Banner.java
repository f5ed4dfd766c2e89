/*
 * Holds one banner record as plain mutable fields, each with an unchecked getter and setter, and
 * is the element type of BannerInfo's result list. Timestamps and ids are longs, while type,
 * position, sort and status are ints whose codes are not interpreted here. The one piece of logic
 * is parseJumpPath, which reads the jumpPath string as JSON and builds a JumpPath object each time
 * it is called. Nothing is cached, so a later setJumpPath shows up on the next parse.
 */
package com.belriza.intl.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

public final class Banner {
    private long createTime;//创建时间
    @Nullable
    private String creator;//创建者
    private long editTime;//更新时间
    @Nullable
    private String editor;//更新者
    private long goodId;//商品id
    private long id;
    @Nullable
    private String img;//图片
    @Nullable
    private String jumpPath;//跳转路径
    private int jumpType;//跳转类型
    private long menuId;//菜单id
    @Nullable
    private String name;//标题
    private long paramId;
    private int position;//位置
    @Nullable
    private String remarks;//备注
    private int sort;// 轮播序号
    private int status;//状态
    private long tenantId;
    @Nullable
    private String terminalArr;// 终端数组
    @Nullable
    private String url;// 跳转链接

    /**
     * Returns the stored long with no unit conversion or formatting, and getEditTime does the
     * same.
     */
    public final long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    @Nullable
    public final String getEditor() {
        return this.editor;
    }

    public final long getGoodId() {
        return this.goodId;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    @Nullable
    public final String getJumpPath() {
        return this.jumpPath;
    }

    public final int getJumpType() {
        return this.jumpType;
    }

    public final long getMenuId() {
        return this.menuId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final long getParamId() {
        return this.paramId;
    }

    public final int getPosition() {
        return this.position;
    }

    @Nullable
    public final String getRemarks() {
        return this.remarks;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    @Nullable
    public final String getTerminalArr() {
        return this.terminalArr;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns null when jumpPath is null or the empty string, because TextUtils.isEmpty treats
     * both as empty. Otherwise a new Gson instance parses the whole string into JumpPath, so text
     * that is not valid JSON makes fromJson throw instead of returning null. For example, a
     * jumpPath of "" gives null and Gson is never created.
     */
    @Nullable
    public final JumpPath parseJumpPath() {
        return TextUtils.isEmpty(jumpPath)?null:new Gson().fromJson(jumpPath,JumpPath.class);
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    /**
     * Stores the raw text without checking it, so invalid JSON only shows up when parseJumpPath
     * runs.
     */
    public final void setJumpPath(@Nullable String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public final void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public final void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setParamId(long paramId) {
        this.paramId = paramId;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public final void setTerminalArr(@Nullable String terminalArr) {
        this.terminalArr = terminalArr;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

}
