/*
 * Collects company, contact and address strings plus several integer codes as a mutable,
 * Serializable bean. Each value is set independently through its setter. Nothing validates
 * formats, requires fields or relates one field to another, so a half-filled object is legal.
 * After the no-argument constructor, string fields start null and int fields start at 0, so a real
 * 0 cannot be told apart from an unset value.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class SubmitApplyBean implements Serializable {
    @Nullable
    private String address;
    @Nullable
    private String areaCode;
    @Nullable
    private String companyCode;
    @Nullable
    private String companyName;
    private int companyType;
    /**
     * contactMobile and tel are free-text Strings, so leading zeros or a plus sign survive; an int
     * or long field would lose them.
     */
    @Nullable
    private String contactMobile;
    @Nullable
    private String contactName;
    /**
     * The accessors for this field are isCooperate and setCooperate. The getter returns the int
     * itself, not a boolean, so a value such as 2 passes through unchanged.
     */
    private int isCooperate;
    @Nullable
    private String duty;
    /**
     * fgdw, fzlb, grade and nldw are four separate int codes with no bounds; each defaults to 0
     * and is returned exactly as last set.
     */
    private int fgdw;
    private int fzlb;
    private int grade;
    private int nldw;
    @Nullable
    private String tel;
    @Nullable
    private String yyzz;

    public SubmitApplyBean() {
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getAreaCode() {
        return this.areaCode;
    }

    @Nullable
    public final String getCompanyCode() {
        return this.companyCode;
    }

    @Nullable
    public final String getCompanyName() {
        return this.companyName;
    }

    public final int getCompanyType() {
        return this.companyType;
    }

    @Nullable
    public final String getContactMobile() {
        return this.contactMobile;
    }

    @Nullable
    public final String getContactName() {
        return this.contactName;
    }

    public final int isCooperate() {
        return this.isCooperate;
    }

    @Nullable
    public final String getDuty() {
        return this.duty;
    }

    public final int getFgdw() {
        return this.fgdw;
    }

    public final int getFzlb() {
        return this.fzlb;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final int getNldw() {
        return this.nldw;
    }

    @Nullable
    public final String getTel() {
        return this.tel;
    }

    @Nullable
    public final String getYyzz() {
        return this.yyzz;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    public final void setCompanyCode(@Nullable String companyCode) {
        this.companyCode = companyCode;
    }

    public final void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public final void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public final void setContactMobile(@Nullable String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public final void setContactName(@Nullable String contactName) {
        this.contactName = contactName;
    }

    public final void setCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final void setFgdw(int fgdw) {
        this.fgdw = fgdw;
    }

    public final void setFzlb(int fzlb) {
        this.fzlb = fzlb;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }

    public final void setNldw(int nldw) {
        this.nldw = nldw;
    }

    public final void setTel(@Nullable String tel) {
        this.tel = tel;
    }

    public final  void setYyzz(@Nullable String yyzz) {
        this.yyzz = yyzz;
    }
}
