/*
 * Holds a small reference record of four nullable strings, clothId, goodsId, id and img, and is
 * the element type of Cloth's bindGoodsVoList. The ids are kept as text rather than numbers, so
 * comparing them with the long ids used elsewhere needs a conversion.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class ClothVo {
    @Nullable
    private String clothId;
    @Nullable
    private String goodsId;
    @Nullable
    private String id;
    @Nullable
    private String img;

    @Nullable
    public final String getClothId() {
        return this.clothId;
    }

    @Nullable
    public final String getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    public final void setClothId(@Nullable String clothId) {
        this.clothId = clothId;
    }

    public final void setGoodsId(@Nullable String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }
}
