/*
 * Holds one enterprise membership application with its company, contact, sales and audit fields,
 * and turns its coded fields into display text from Android resources. showAuditStatus combines
 * status and salerAuditStatus through checkStatus to choose a label and a color string.
 * parseApplyTitle and showCompanyVip read grade, and showCompanyType reads companyType. Each
 * display method throws if given a null Resources, through the Kotlin Intrinsics checks. The audit
 * history sits in auditLogs as AuditLog entries, and the remaining members only store values.
 */
package com.belriza.intl.model.bean;

import android.content.res.Resources;

import java.io.Serializable;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.belriza.intl.R;

/**
 * 企业信息实体类
 */
public final class ApplyInfo implements Serializable {

    @Nullable
    private String address;
    private long applyUserId;
    @Nullable
    private String areaCode;
    /**
     * The getter hands back this same list, so changes made through it affect this bean; null and
     * an empty list are both possible and are not the same.
     */
    @Nullable
    private List<AuditLog> auditLogs;
    @Nullable
    private String companyCode;
    @Nullable
    private String companyName;
    /**
     * Only the value 1 is tested, in showCompanyType; every other value, 0 included, shows as the
     * sole-proprietorship label.
     */
    private int companyType;
    @Nullable
    private String contactMobile;
    @Nullable
    private String contactName;
    private int companyMemberType;
    private long createTime;
    @Nullable
    private String creator;
    private int currentAtSeq;
    @Nullable
    private String duty;
    private long editTime;
    @Nullable
    private String editor;
    @Nullable
    private String extFiles;
    private int fgdw;
    private int fzlb;
    /**
     * Two methods test this with different rules: parseApplyTitle treats only 2 as the senior
     * title, and showCompanyVip treats only 1 as the plain member label. So grade 0 gives the
     * plain title but the senior member label.
     */
    private int grade;
    /**
     * Starts as an empty string rather than null, unlike the other string fields, though the
     * setter still accepts null.
     */
    @Nullable
    private String id = "";
    @Nullable
    private String jdCode;
    private int nldw;
    @Nullable
    private String remark;
    /**
     * Checked together with status in checkStatus; a nonzero value here makes status 0 fall
     * through to the unsubmitted label.
     */
    private int salerAuditStatus;
    private long salerId;
    @Nullable
    private String salerName;
    /**
     * showAuditStatus names the values 0, 1, 2, -1 and -2; any other value yields an empty label
     * and an empty color string.
     */
    private int status;
    private long statusChangeTime;
    @Nullable
    private String tel;
    private long tenantId;
    @Nullable
    private String yyzz;
    /**
     * These three flags are ints, and their getters use an is prefix while returning the raw int;
     * nothing here fixes what a nonzero value means.
     */
    private int isParentCompany;
    private int isCooperate;
    private int isWhite;

    /**
     * True only when both codes are 0. For example, status 0 with salerAuditStatus 1 gives false,
     * and status 1 with salerAuditStatus 0 gives false too.
     */
    public final boolean checkStatus() {
        return this.status == 0 && this.salerAuditStatus == 0;
    }

    /**
     * 解析申请标题
     */
    @NotNull
    public final String parseApplyTitle(@NotNull Resources resources) {
        // Throws at once on null, before any branch, rather than failing later inside getString.
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Only grade 2 picks the senior title; 1, 0 and any other value fall to the plain one.
        if (this.grade == 2) { //高级企业会员
            String str = resources.getString(R.string.apply_senior_enterprise);
            // The second argument is only the diagnostic message; the check throws if getString
            // returned null.
            Intrinsics.checkNotNullExpressionValue(str, "{\n                //\"高级企…y_high_vip)\n            }");
            return str;
        } else {
            String str = resources.getString(R.string.apply_enterprise);
            Intrinsics.checkNotNullExpressionValue(str, "{\n                //\"企业会…_apply_vip)\n            }");
            return str;
        }
    }

    /**
     * 审核状态的显示文字和颜色
     */
    @NotNull
    public final Pair<String, String> showAuditStatus(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // This test runs before the switch, so status 0 reaches case 0 only when salerAuditStatus
        // is nonzero. For example, status 0 with salerAuditStatus 0 gives the waiting label with
        // #405AE3, while status 0 with salerAuditStatus 3 gives the unsubmitted label with
        // #999999.
        if (checkStatus()) {
            //待验证
            String waitStr = resources.getString(R.string.apply_wait_verify);
            return new Pair<>(waitStr, "#405AE3");
        }
        // Every case assigns result before its break, so the return never sees it unset.
        Pair<String, String> result;
        switch (this.status) {
            case 0: {
                final String unSubmit = resources.getString(R.string.apply_unsubmitted);
                result = new Pair<>(unSubmit, "#999999");
                break;
            }
            case 1: {
                final String submit = resources.getString(R.string.apply_submitted);
                result = new Pair<>(submit, "#999999");
                break;
            }
            // The refused case is the only one in the switch whose color is not #999999.
            case 2: {
                final String refused = resources.getString(R.string.apply_refused);
                result = new Pair<>(refused, "#C02723");
                break;
            }
            case -1: {
                final String cancel = resources.getString(R.string.text_cancelled);
                result = new Pair<>(cancel, "#999999");
                break;
            }
            case -2: {
                final String outDate = resources.getString(R.string.apply_expired);
                result = new Pair<>(outDate, "#999999");
                break;
            }
            // Unlisted codes such as 3 return a pair of empty strings, so callers get no label and
            // an empty color string, which they must handle before treating it as a color.
            default: {
                result = new Pair<>("", "");
                break;
            }
        }
        return result;
    }

    /**
     * 申请类型
     */
    @NotNull
    public final String showCompanyType(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Only 1 maps to the company label; 0, 2 or any other value shows the sole-proprietorship
        // label.
        if (this.companyType == 1) {
            //"企业"
            final String typeCompany = resources.getString(R.string.apply_type_company);
            return typeCompany;
        } else {
            //"个体工商户"
            final String typeProprietorship = resources.getString(R.string.apply_type_proprietorship);
            return typeProprietorship;
        }
    }

    /**
     * Only grade 1 gives the plain member label; 0, 2 and any other grade give the senior label,
     * the opposite default of parseApplyTitle.
     */
    @NotNull
    public final String showCompanyVip(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        if (this.grade == 1) {
            //"企业会员"
            final String companyVip = resources.getString(R.string.vip_company);
            return companyVip;
        } else {
            //"高级企业会员"
            final String highVip = resources.getString(R.string.vip_senior_company);
            return highVip;
        }
    }

    @Nullable
    public final String getAddress() {
        return address;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final long getApplyUserId() {
        return applyUserId;
    }

    public final void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    @Nullable
    public final String getAreaCode() {
        return areaCode;
    }

    public final void setAreaCode(@Nullable String areaCode) {
        this.areaCode = areaCode;
    }

    @Nullable
    public final List<AuditLog> getAuditLogs() {
        return auditLogs;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public final void setAuditLogs(@Nullable List<AuditLog> auditLogs) {
        this.auditLogs = auditLogs;
    }

    @Nullable
    public final String getCompanyCode() {
        return companyCode;
    }

    public final void setCompanyCode(@Nullable String companyCode) {
        this.companyCode = companyCode;
    }

    @Nullable
    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(@Nullable String companyName) {
        this.companyName = companyName;
    }

    public final int getCompanyMemberType() {
        return companyMemberType;
    }

    public final void setCompanyMemberType(int companyMemberType) {
        this.companyMemberType = companyMemberType;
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

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Nullable
    public final String getCreator() {
        return creator;
    }

    public final void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public final int getCurrentAtSeq() {
        return currentAtSeq;
    }

    public final void setCurrentAtSeq(int currentAtSeq) {
        this.currentAtSeq = currentAtSeq;
    }

    @Nullable
    public final String getDuty() {
        return duty;
    }

    public final void setDuty(@Nullable String duty) {
        this.duty = duty;
    }

    public final long getEditTime() {
        return editTime;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    @Nullable
    public final String getEditor() {
        return editor;
    }

    public final void setEditor(@Nullable String editor) {
        this.editor = editor;
    }

    @Nullable
    public final String getExtFiles() {
        return extFiles;
    }

    public final void setExtFiles(@Nullable String extFiles) {
        this.extFiles = extFiles;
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

    public final int getGrade() {
        return grade;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    /**
     * Accepts null, which replaces the empty-string default set on the field.
     */
    public final void setId(@Nullable String id) {
        this.id = id;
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

    @Nullable
    public final String getRemark() {
        return remark;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final int getSalerAuditStatus() {
        return salerAuditStatus;
    }

    public final void setSalerAuditStatus(int salerAuditStatus) {
        this.salerAuditStatus = salerAuditStatus;
    }

    public final long getSalerId() {
        return salerId;
    }

    public final void setSalerId(long salerId) {
        this.salerId = salerId;
    }

    @Nullable
    public final String getSalerName() {
        return salerName;
    }

    public final void setSalerName(@Nullable String salerName) {
        this.salerName = salerName;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final long getStatusChangeTime() {
        return statusChangeTime;
    }

    public final void setStatusChangeTime(long statusChangeTime) {
        this.statusChangeTime = statusChangeTime;
    }

    @Nullable
    public final String getTel() {
        return tel;
    }

    public final void setTel(@Nullable String tel) {
        this.tel = tel;
    }

    public final long getTenantId() {
        return tenantId;
    }

    public final void setTenantId(long tenantId) {
        this.tenantId = tenantId;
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
