/*
 * Holds one stored delivery address: consignee name and mobile, address text, region code, user
 * and tenant ids, audit fields and a default flag. All fields are set through setters, and
 * showName is the only method that combines values.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class UserAddress implements Serializable {
    
    @Nullable
    private String address;
    
    @Nullable
    private String consigneeMobile;
    
    @Nullable
    private String consigneeName;
    /**
     * createTime and editTime are longs, and this class states no unit for them; they are stored
     * and returned without conversion.
     */
    private long createTime;
    
    @Nullable
    private String creator;
    
    /**
     * isDefault is an int, not a boolean. Its getter is isDefault and its setter is setDefault,
     * and any int value passes through.
     */
    private int isDefault;
    private long editTime;
    
    @Nullable
    private String editor;
    private long id;
    
    @Nullable
    private String locationAddress;
    /**
     * mobileUserId and tenantId are primitive longs, so an unset value reads as 0 rather than
     * null.
     */
    private long mobileUserId;
    
    @Nullable
    private String regionCode;
    private long tenantId;

    public UserAddress() {
    }

    @NotNull
    public final String showName() {
        return consigneeName + " " +consigneeMobile;
    }
    
    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getConsigneeMobile() {
        return this.consigneeMobile;
    }

    @Nullable
    public final String getConsigneeName() {
        return this.consigneeName;
    }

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

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getLocationAddress() {
        return this.locationAddress;
    }

    public final long getMobileUserId() {
        return this.mobileUserId;
    }

    @Nullable
    public final String getRegionCode() {
        return this.regionCode;
    }

    public final long getTenantId() {
        return this.tenantId;
    }

    public final int isDefault() {
        return this.isDefault;
    }

    
    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setConsigneeMobile(@Nullable String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public final void setConsigneeName(@Nullable String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocationAddress(@Nullable String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public final void setMobileUserId(long mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public final void setRegionCode(@Nullable String regionCode) {
        this.regionCode = regionCode;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }
}
