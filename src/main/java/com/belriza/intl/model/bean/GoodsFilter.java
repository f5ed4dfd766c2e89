/*
 * Describes one selectable filter option: a name, a value, a parent name, a sort number and two
 * flags, all with plain accessors.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class GoodsFilter {
   @Nullable
   private String name;
   @Nullable
   private String parentName;
   /**
    * Both flags start false. Nothing here keeps only one filter selected in a list, so a caller
    * that needs that must clear the others.
    */
   private boolean select;
   private boolean showParent;
   /**
    * A plain int defaulting to 0. The class defines no ordering of its own, so any sorting by this
    * value happens in the caller.
    */
   private int sort;
   @Nullable
   private String value;

   @Nullable
   public final String getName() {
      return this.name;
   }

   @Nullable
   public final String getParentName() {
      return this.parentName;
   }

   public final boolean getSelect() {
      return this.select;
   }

   public final boolean getShowParent() {
      return this.showParent;
   }

   public final int getSort() {
      return this.sort;
   }

   @Nullable
   public final String getValue() {
      return this.value;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   public final void setParentName(@Nullable String parentName) {
      this.parentName = parentName;
   }

   public final void setSelect(boolean select) {
      this.select = select;
   }

   public final void setShowParent(boolean showParent) {
      this.showParent = showParent;
   }

   public final void setSort(int sort) {
      this.sort = sort;
   }

   public final void setValue(@Nullable String value) {
      this.value = value;
   }
}
