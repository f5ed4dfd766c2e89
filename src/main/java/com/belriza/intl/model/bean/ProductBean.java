/*
 * Carries one product's listing data: ids, names, image references, two prices, a sales count,
 * source fields, a tag string and a list of bottom tags. All values are set through setters after
 * the no-argument constructor, which leaves objects null and numbers zero. The only derived value
 * is isNewProduct, which compares the raw tags text to one fixed string rather than parsing it
 * into separate tags.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class ProductBean implements Serializable {
    private long id;

    @Nullable
    private String img;

    @Nullable
    private String jdCode;

    @Nullable
    private String miniImg;

    @Nullable
    private String name;

    /**
     * Prices are BigDecimal, so comparisons should use compareTo. equals treats 10.0 and 10.00 as
     * different because their scales differ.
     */
    @Nullable
    private BigDecimal originalPrice;

    @Nullable
    private BigDecimal price;

    @Nullable
    private String productName;

    private int salesCount;

    private long sourceId;

    /**
     * A plain int with no range check; any value set is returned as is, and it reads 0 when never
     * set.
     */
    private int sourceType;

    @Nullable
    private String tags;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through the getter; null and an empty list are distinct states.
     */
    @Nullable
    private List<String> bottomTagsArrays;

    public ProductBean() {
    }

    @Nullable
    public final List<String> getBottomTagsArrays() {
        return this.bottomTagsArrays;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    @Nullable
    public final String getJdCode() {
        return this.jdCode;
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
    public final BigDecimal getOriginalPrice() {
        return this.originalPrice;
    }

    @Nullable
    public final BigDecimal getPrice() {
        return this.price;
    }

    @Nullable
    public final String getProductName() {
        return this.productName;
    }

    public final int getSalesCount() {
        return this.salesCount;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    @Nullable
    public final String getTags() {
        return this.tags;
    }

    /**
     * Result comes from Intrinsics.areEqual on tags and "[99]"; with tags null, the outcome depends on that call
     * alone.
     */
    public final boolean isNewProduct() {
        // The match is on exact text: tags "[99]" gives true, while "[99, 1]" or "[ 99]" gives
        // false.
        return Intrinsics.areEqual(this.tags, "[99]");
    }

    public final void setBottomTagsArrays(@Nullable List<String> bottomTagsArrays) {
        this.bottomTagsArrays = bottomTagsArrays;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setJdCode(@Nullable String jdCode) {
        this.jdCode = jdCode;
    }

    public final void setMiniImg(@Nullable String miniImg) {
        this.miniImg = miniImg;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOriginalPrice(@Nullable BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setPrice(@Nullable BigDecimal price) {
        this.price = price;
    }

    public final void setProductName(@Nullable String productName) {
        this.productName = productName;
    }

    public final void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Changing tags changes what isNewProduct returns, because that method reads this field on
     * every call.
     */
    public final void setTags(@Nullable String tags) {
        this.tags = tags;
    }
}
