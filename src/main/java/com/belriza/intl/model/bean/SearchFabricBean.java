/*
 * Holds a name and two ids for a search entry; all three are nullable and set through setters
 * after no-argument construction.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class SearchFabricBean implements Serializable{
    @Nullable
    private String name;

    /**
     * sourceId and sourceType are boxed Integer, unlike the int fields in ProductBean, so they
     * start null. Unboxing either into an int while it is unset throws NullPointerException.
     */
    @Nullable
    private Integer sourceId;

    @Nullable
    private Integer sourceType;

    public SearchFabricBean() {
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final Integer getSourceType() {
        return this.sourceType;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setSourceId(@Nullable Integer sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceType(@Nullable Integer sourceType) {
        this.sourceType = sourceType;
    }
}
