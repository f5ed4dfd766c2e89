/*
 * Holds a nullable SKU id string and an int unit type, both set after no-argument construction; an
 * unset skuId reads as null and an unset unitType as 0. Unlike most beans in this package, it is
 * not Serializable.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class RequestCartItem {
    @Nullable
    private String skuId;

    private int unitType;

    public RequestCartItem() {
    }

    @Nullable
    public final String getSkuId() {
        return this.skuId;
    }

    public final int getUnitType() {
        return this.unitType;
    }

    public final void setSkuId(@Nullable String skuId) {
        this.skuId = skuId;
    }

    public final void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
