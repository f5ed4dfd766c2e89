/*
 * Extends Goods with product fields: price, sales figures, images, description text and bound
 * entries. bindGoodsVoList holds ClothVo entries and cfJson holds Element entries; both are
 * nullable lists that are stored and returned as given. The getters and setters do no checks.
 * showName is the only method that combines fields, joining jdCode and name into a bracketed
 * label.
 */
package com.belriza.intl.model.bean;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Cloth extends Goods{
    @Nullable
    private List<ClothVo> bindGoodsVoList;
    @Nullable
    private List<String> carouselImgsArray;
    @Nullable
    private List<Element> cfJson;
    @Nullable
    private String detail;
    /**
     * Declared here as its own private field, so getId and setId in this class read and write only
     * this value.
     */
    private long id;
    @Nullable
    private String jdCode;
    private int limitNumber;
    private long margin;
    @Nullable
    private String miniImg;
    @Nullable
    private String name;
    /**
     * Nullable, so any BigDecimal arithmetic on getPrice must check for null first.
     */
    @Nullable
    private BigDecimal price;
    /**
     * sales is a long and salesCount is a separate int; each has its own setter, and neither is
     * derived from the other.
     */
    private long sales;
    private int salesCount;
    @Nullable
    private String serviceNote;
    private int sourceType;//数据来源
    private int  isLike; //是否喜欢

    @Nullable
    public final List<ClothVo> getBindGoodsVoList() {
        return this.bindGoodsVoList;
    }

    @Nullable
    public final List<String> getCarouselImgsArray() {
        return this.carouselImgsArray;
    }

    @Nullable
    public final List<Element> getCfJson() {
        return this.cfJson;
    }

    @Nullable
    public final String getDetail() {
        return this.detail;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getJdCode() {
        return this.jdCode;
    }

    public final int getLimitNumber() {
        return this.limitNumber;
    }

    public final long getMargin() {
        return this.margin;
    }

    @Nullable
    public final String getMiniImg() {
        return this.miniImg;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final BigDecimal getPrice() {
        return this.price;
    }

    public final long getSales() {
        return this.sales;
    }

    public final int getSalesCount() {
        return this.salesCount;
    }

    @Nullable
    public final String getServiceNote() {
        return this.serviceNote;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    /**
     * Returns the raw int rather than a boolean. setLike stores any int as given, so values beyond
     * two states are kept unchanged.
     */
    public final int isLike() {
        return this.isLike;
    }

    public final void setBindGoodsVoList(@Nullable List<ClothVo> bindGoodsVoList) {
        this.bindGoodsVoList = bindGoodsVoList;
    }

    public final void setCarouselImgsArray(@Nullable List<String> carouselImgsArray) {
        this.carouselImgsArray = carouselImgsArray;
    }

    public final void setCfJson(@Nullable List<Element> cfJson) {
        this.cfJson = cfJson;
    }

    public final void setDetail(@Nullable String detail) {
        this.detail = detail;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    public final void setLike(int like) {
        isLike = like;
    }

    public final void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public final void setMargin(long margin) {
        this.margin = margin;
    }

    public final void setMiniImg(@Nullable String miniImg) {
        this.miniImg = miniImg;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPrice(@Nullable BigDecimal price) {
        this.price = price;
    }

    public final void setSales(long sales) {
        this.sales = sales;
    }

    public final void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public final void setServiceNote(@Nullable String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Joins jdCode and name between brackets with plain concatenation. For example, jdCode "C7"
     * with a null name gives "【C7】null".
     */
    @NotNull
    public final String showName() {
        return "【"+jdCode+"】"+name;
    }

}
