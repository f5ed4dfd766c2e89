/*
 * Holds the fields of an application together with a recordId and a status, with plain accessors
 * and no logic. Apart from recordId, its field names and types match the same-named fields of
 * ApplyInfo, so values can be copied across one to one. Unset ints read as 0 and unset strings as
 * null, so a zero here cannot be told apart from a value that was never set.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AuditApplyBean {
    @Nullable
    private String address;

    @Nullable
    private String areaCode;

    @Nullable
    private String companyCode;

    /**
     * An int like the other codes here; nothing in this class limits its range or names its
     * values.
     */
    private int companyMemberType;

    @Nullable
    private String companyName;

    /**
     * ApplyInfo.showCompanyType treats only 1 as a company; this class stores the same int without
     * checking it.
     */
    private int companyType;

    @Nullable
    private String contactMobile;

    @Nullable
    private String contactName;

    @Nullable
    private String duty;

    /**
     * fgdw, fzlb and nldw are plain ints stored as given; no method here reads them.
     */
    private int fgdw;

    private int fzlb;

    @Nullable
    private String jdCode;

    private int nldw;

    /**
     * An int, so it holds at most 2147483647, while ApplyInfo keeps its id as a String and
     * AuditLog keeps applyRecordId as a long; a value converted from either must stay within that
     * range.
     */
    private int recordId;

    /**
     * Stored as given; the labels for status codes are chosen in ApplyInfo.showAuditStatus, and
     * nothing here checks the value.
     */
    private int status;

    @Nullable
    private String tel;

    @Nullable
    private String yyzz;

    /**
     * As in ApplyInfo, these flags are ints read through is-prefixed getters that return the raw
     * int.
     */
    private int isParentCompany;

    private int isCooperate;

    private int isWhite;

    @Nullable
    public final String getAddress() {
        return address;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    @Nullable
    public final String getAreaCode() {
        return areaCode;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    @Nullable
    public final String getCompanyCode() {
        return companyCode;
    }

    public final void setCompanyCode(@Nullable String companyCode) {
        this.companyCode = companyCode;
    }

    public final int getCompanyMemberType() {
        return companyMemberType;
    }

    public final void setCompanyMemberType(int companyMemberType) {
        this.companyMemberType = companyMemberType;
    }

    @Nullable
    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public final int getCompanyType() {
        return companyType;
    }

    public final void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    @Nullable
    public final String getContactMobile() {
        return contactMobile;
    }

    public final void setContactMobile(@Nullable String contactMobile) {
        this.contactMobile = contactMobile;
    }

    @Nullable
    public final String getContactName() {
        return contactName;
    }

    public final void setContactName(@Nullable String contactName) {
        this.contactName = contactName;
    }

    @Nullable
    public final String getDuty() {
        return duty;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final int getFgdw() {
        return fgdw;
    }

    public final void setFgdw(int fgdw) {
        this.fgdw = fgdw;
    }

    public final int getFzlb() {
        return fzlb;
    }

    public final void setFzlb(int fzlb) {
        this.fzlb = fzlb;
    }

    @Nullable
    public final String getJdCode() {
        return jdCode;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    public final int getNldw() {
        return nldw;
    }

    public final void setNldw(int nldw) {
        this.nldw = nldw;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public final String getTel() {
        return tel;
    }

    public final void setTel(@Nullable String tel) {
        this.tel = tel;
    }

    @Nullable
    public final String getYyzz() {
        return yyzz;
    }

    public final void setYyzz(@Nullable String yyzz) {
        this.yyzz = yyzz;
    }

    public final int isParentCompany() {
        return isParentCompany;
    }

    public final void setParentCompany(int parentCompany) {
        isParentCompany = parentCompany;
    }

    public final int isCooperate() {
        return isCooperate;
    }

    public final void setCooperate(int cooperate) {
        isCooperate = cooperate;
    }

    public final int isWhite() {
        return isWhite;
    }

    public final void setWhite(int white) {
        isWhite = white;
    }

}
