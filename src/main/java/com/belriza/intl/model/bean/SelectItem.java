/*
 * Holds a name, a number and a selected flag for one choice, each changeable through setters.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("All")
public class SelectItem {
    /**
     * Delegates to the full constructor with null, 0 and false, the same values that mask 7 gives
     * in the mask constructor.
     */
    public SelectItem(){
        this(null,0,false);
    }
    public SelectItem(@Nullable String name, int no, boolean select) {
        this.name = name;
        this.no = no;
        this.select = select;
    }

    // Default-arguments constructor: each bit of mask selects the default for one parameter
    public SelectItem(String name, int no, boolean select, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so name becomes null and select becomes false, while
        // no keeps the caller's value. The marker argument is never read.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? 0 : no, (mask & 4) != 0 ? false : select);
    }

    @Nullable
    private String name;
    private int no;
    private boolean select;

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getNo() {
        return this.no;
    }

    public final boolean getSelect() {
        return this.select;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setNo(int no) {
        this.no = no;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }
}
