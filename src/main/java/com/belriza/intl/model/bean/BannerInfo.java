/*
 * Wraps one page of Banner results together with the paging numbers pageNo, pageSize, totalCount
 * and totalPage, all plain ints set and read without checks.
 */
package com.belriza.intl.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BannerInfo {

    private int pageNo;
    private int pageSize;
    /**
     * May be null as well as empty, so callers must test for null before iterating. Nothing here
     * keeps its size in line with pageSize or totalCount.
     */
    @Nullable
    private List<Banner> result;
    private int totalCount;
    private int totalPage;

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final List<Banner> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setResult(@Nullable List<Banner> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
