/*
 * Groups the cart lines that belong to one goods entry. The goods id, name, image and note sit
 * alongside mallCartVos, a nullable list of CartItem. allPrice and existItemNoSelect both walk
 * that list: the first sums unit prices into a string, and the second checks each item's selection
 * flag. showName builds a bracketed label from spuJdCode and goodsName.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Carts implements Serializable {
    private long goodsId;
    @Nullable
    private String goodsMiniImg;
    @Nullable
    private String goodsName;
    @Nullable
    private List<CartItem> mallCartVos;
    @Nullable
    private String serviceNote;
    @Nullable
    private String spuJdCode;

    private int isConvert; //是否可兑换

    /**
     * Starts at BigDecimal.ZERO and adds each item's unit price once; count is not part of the
     * sum. A null or empty list gives "0", and prices 1.50 and 2.25 give "3.75". An item whose
     * unit price is null makes BigDecimal.add throw.
     */
    @NotNull
    public final String allPrice() {
        BigDecimal price = BigDecimal.ZERO;
        List<CartItem> list = this.mallCartVos;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                price = price.add(((CartItem)iterator.next()).getUnitPrice());
            }
        }
        String str = price.toString();
        Intrinsics.checkNotNullExpressionValue(str, "price.toString()");
        return str;
    }

    /**
     * Returns true as soon as it finds an item whose isSelected() is false. It returns false when
     * every item is selected, when the list is empty and when the list is null.
     */
    public final boolean existItemNoSelect() {
        Iterable cartItems = mallCartVos;
        Object result = null;
        if (cartItems != null) {
            for (Object it : cartItems) {
                if (!((CartItem) it).isSelected()) {
                    result = it;
                    break;
                }
            }
        }
        return !(result == null );
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsMiniImg() {
        return this.goodsMiniImg;
    }

    @Nullable
    public final String getGoodsName() {
        return this.goodsName;
    }

    @Nullable
    public final List<CartItem> getMallCartVos() {
        return this.mallCartVos;
    }

    @Nullable
    public final String getServiceNote() {
        return this.serviceNote;
    }

    @Nullable
    public final String getSpuJdCode() {
        return this.spuJdCode;
    }

    public final void setConvert(int convert) {
        isConvert = convert;
    }

    public final int isConvert() {
        return isConvert;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsMiniImg(@Nullable String goodsMiniImg) {
        this.goodsMiniImg = goodsMiniImg;
    }

    public final void setGoodsName(@Nullable String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setMallCartVos(@Nullable List<CartItem> mallCartVos) {
        this.mallCartVos = mallCartVos;
    }

    public final void setServiceNote(@Nullable String serviceNote) {
        this.serviceNote = serviceNote;
    }

    public final void setSpuJdCode(@Nullable String spuJdCode) {
        this.spuJdCode = spuJdCode;
    }

    /**
     * Uses plain concatenation, so a null part prints as "null". For example, spuJdCode "A1" and
     * goodsName "Silk" give "【A1】Silk".
     */
    @NotNull
    public final String showName() {
        return "【" + spuJdCode + "】" + goodsName;
    }
}
