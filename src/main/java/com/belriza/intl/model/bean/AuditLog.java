/*
 * Holds one entry of an application's audit history: who audited it, when, at which stage, and
 * with what status and remark. ApplyInfo keeps a list of these in auditLogs; this class only
 * stores values and has no logic.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AuditLog {
    /**
     * A long, while AuditApplyBean.recordId is an int, so values above 2147483647 fit here but not
     * there.
     */
    private long applyRecordId;

    @Nullable
    private String auditDeptPersonName;

    private long auditPersonId;

    /**
     * Kept as a raw long; nothing here fixes its unit or converts it.
     */
    private long auditTime;

    /**
     * Same name and type as ApplyInfo.currentAtSeq; nothing here relates the two values.
     */
    private int currentAtSeq;

    private long id;

    @Nullable
    private String remark;

    @Nullable
    private String stageTitle;

    /**
     * status and statusDesc are set independently, so nothing here keeps the text in step with the
     * code.
     */
    private int status;

    @Nullable
    private String statusDesc;

    public final long getApplyRecordId() {
        return applyRecordId;
    }

    public final void setApplyRecordId(long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    @Nullable
    public final String getAuditDeptPersonName() {
        return auditDeptPersonName;
    }

    public final void setAuditDeptPersonName(@Nullable String auditDeptPersonName) {
        this.auditDeptPersonName = auditDeptPersonName;
    }

    public final long getAuditPersonId() {
        return auditPersonId;
    }

    public final void setAuditPersonId(long auditPersonId) {
        this.auditPersonId = auditPersonId;
    }

    public final long getAuditTime() {
        return auditTime;
    }

    public final void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public final int getCurrentAtSeq() {
        return currentAtSeq;
    }

    public final void setCurrentAtSeq(int currentAtSeq) {
        this.currentAtSeq = currentAtSeq;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Nullable
    public final String getRemark() {
        return remark;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    @Nullable
    public final String getStageTitle() {
        return stageTitle;
    }

    public final void setStageTitle(@Nullable String stageTitle) {
        this.stageTitle = stageTitle;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public final String getStatusDesc() {
        return statusDesc;
    }

    public final void setStatusDesc(@Nullable String statusDesc) {
        this.statusDesc = statusDesc;
    }

}
