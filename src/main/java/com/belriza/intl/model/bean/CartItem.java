/*
 * Holds one cart line, with its goods and SKU details, quantity, unit price and unit type, plus a
 * local selection flag, and appears in the mallCartVos list of Carts. Because it is Serializable,
 * Java serialization writes out every non-transient field, including the selection flag. Apart
 * from the plain getters and setters, three methods turn numeric codes into display text through
 * Android Resources. getTypeName maps type to a label. getUnitDisplay and getUnitDisplayCart map
 * unitType to a unit name: the first adds a separator in front of it, and the second places it
 * into a formatted string.
 */
package com.belriza.intl.model.bean;

import android.content.res.Resources;

import com.belriza.intl.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class CartItem implements Serializable {
    private long addTime;
    private int category;
    /**
     * Quantity is kept as a double, so fractional amounts can be stored; setCount does not reject
     * zero or negative values.
     */
    private double count;
    private long editTime;
    private boolean enable;
    private long goodsId;
    @Nullable
    private String goodsSkuImg;
    @Nullable
    private String goodsSkuName;
    @Nullable
    private String goodsSkuNo;
    private long sourceId;
    @Nullable
    private String spuJdCode;
    private int type; //1.色卡 2.打样 3.备产
    @Nullable
    private BigDecimal unitPrice;
    private int unitType;

    /**
     * Selection flag read by Carts.existItemNoSelect. It defaults to false for a new object and
     * changes only through setSelected.
     */
    private boolean isSelected;


    public final long getAddTime() {
        return this.addTime;
    }

    public final int getCategory() {
        return this.category;
    }

    public final double getCount() {
        return this.count;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    public final boolean getEnable() {
        return enable;
    }

    public final long getGoodsId() {
        return this.goodsId;
    }

    @Nullable
    public final String getGoodsSkuImg() {
        return this.goodsSkuImg;
    }

    @Nullable
    public final String getGoodsSkuName() {
        return this.goodsSkuName;
    }

    @Nullable
    public final String getGoodsSkuNo() {
        return this.goodsSkuNo;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final String getSpuJdCode() {
        return this.spuJdCode;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Rejects a null resources with an exception, then picks a label by type: 1 gives
     * cart_type_color, 2 gives cart_type_sample and 3 gives cart_type_preparation_production. Any
     * other code returns the empty string instead of throwing, and that includes 0, the default of
     * an object whose type was never set. For example, type 4 yields "".
     */
    @NotNull
    public final String getTypeName(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int type = this.type;
        if (type == 1) {
            String string = resources.getString(R.string.cart_type_color);
            Intrinsics.checkNotNullExpressionValue(string, "{\n                resour…type_color)\n            }");
            return string;
        }
        if (type == 2) {
            String string2 = resources.getString(R.string.cart_type_sample);
            Intrinsics.checkNotNullExpressionValue(string2, "{\n                resour…ype_sample)\n            }");
            return string2;
        }
        if (type != 3) {
            return "";
        }
        String string3 = resources.getString(R.string.cart_type_preparation_production);
        Intrinsics.checkNotNullExpressionValue(string3, "{\n                resour…production)\n            }");
        return string3;
    }

    /**
     * Chooses the unit text from unitType: 0 gives unit_mount, 1 gives unit_kilogram, and every
     * other value, such as 2 or -1, gives unit_perkg. The result is that text appended to the
     * separator " | ", so unitType 1 yields " | " followed by the unit_kilogram string.
     */
    @NotNull
    public final String getUnitDisplay(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int unitType = this.unitType;
        String string = unitType != 0 ? unitType != 1 ? resources.getString(R.string.unit_perkg) : resources.getString(R.string.unit_kilogram) : resources.getString(R.string.unit_mount);
        return Intrinsics.stringPlus(" | ", string);
    }

    /**
     * Makes the same unitType-to-string choice as getUnitDisplay, but instead of adding a
     * separator it passes the unit text to String.format as the single argument of the
     * cart_parse_unit format string. That resource must therefore hold a placeholder that takes
     * one string, such as %s. A second placeholder would make String.format throw for lack of an
     * argument.
     */
    @NotNull
    public final String getUnitDisplayCart(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int unitType = this.unitType;
        String string = unitType != 0 ? unitType != 1 ? resources.getString(R.string.unit_perkg) : resources.getString(R.string.unit_kilogram) : resources.getString(R.string.unit_mount);
        Intrinsics.checkNotNullExpressionValue(string, "when (unitType) {\n      …)\n            }\n        }");
        Resources resources1 = resources;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string1 = resources1.getString(R.string.cart_parse_unit);
        Intrinsics.checkNotNullExpressionValue(string1, "resources.getString(R.string.cart_parse_unit)");
        String format = String.format(string1, Arrays.copyOf(new Object[]{string}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    @Nullable
    public final BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    public final int getUnitType() {
        return this.unitType;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setCount(double count) {
        this.count = count;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsSkuImg(@Nullable String goodsSkuImg) {
        this.goodsSkuImg = goodsSkuImg;
    }

    public final void setGoodsSkuName(@Nullable String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public final void setGoodsSkuNo(@Nullable String goodsSkuNo) {
        this.goodsSkuNo = goodsSkuNo;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSpuJdCode(@Nullable String spuJdCode) {
        this.spuJdCode = spuJdCode;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnitPrice(@Nullable BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
