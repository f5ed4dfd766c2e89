/*
 * Carries one SKU's id, number, image, two BigDecimal prices and two int flags, all set through
 * setters. No constructor is declared, so Java supplies a no-argument one that leaves references
 * null and ints at 0.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("All")
public final class SkuBean implements Serializable {
    @Nullable
    private BigDecimal bigCargoPrice;

    @Nullable
    private String id;

    @Nullable
    private String img;

    private int isCard;

    private int isConvert;

    @Nullable
    private String no;

    /**
     * Both prices may be null independently; nothing enforces that either is set or relates one to
     * the other.
     */
    @Nullable
    private BigDecimal versionPrice;

    @Nullable
    public final BigDecimal getBigCargoPrice() {
        return this.bigCargoPrice;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getImg() {
        return this.img;
    }

    /**
     * Returns the raw int rather than a boolean, so callers must compare it against a value
     * themselves; nothing here limits it to 0 or 1.
     */
    public final int isCard() {
        return this.isCard;
    }

    public final int isConvert() {
        return this.isConvert;
    }

    @Nullable
    public final String getNo() {
        return this.no;
    }

    @Nullable
    public final BigDecimal getVersionPrice() {
        return this.versionPrice;
    }

    public final void setBigCargoPrice(@Nullable BigDecimal bigCargoPrice) {
        this.bigCargoPrice = bigCargoPrice;
    }

    /**
     * setCard and setConvert pair with isCard and isConvert. The setter names drop the is prefix
     * but write the same fields.
     */
    public final void setCard(int isCard) {
        this.isCard = isCard;
    }

    public final void setConvert(int isConvert) {
        this.isConvert = isConvert;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setImg(@Nullable String img) {
        this.img = img;
    }

    public final void setNo(@Nullable String no) {
        this.no = no;
    }

    public final void setVersionPrice(@Nullable BigDecimal versionPrice) {
        this.versionPrice = versionPrice;
    }
}
