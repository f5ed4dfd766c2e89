/*
 * Describes one tab by a title, an int source type and an int position. It offers a no-argument
 * constructor, a full constructor and a mask constructor that fills in defaults.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("ALL")
public final class TabItemBean {
   
   @Nullable
   private String title;
   
   private int sourceType;
   
   private int index;

   public TabItemBean() {
      // Gives the same values as the mask constructor with mask 7: a null title, sourceType 0 and
      // index 0.
      this(null,0,0);
   }

   public TabItemBean(@Nullable String title, int sourceType, int index) {
      this.title = title;
      this.sourceType = sourceType;
      this.index = index;
   }

   // Default-arguments constructor: each bit of mask selects the default for one parameter
   public TabItemBean(String title, int sourceType, int index, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 replaces only sourceType with 0 and keeps the given title and index. The
      // marker argument is never read.
      this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? 0 : sourceType, (mask & 4) != 0 ? 0 : index);
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getSourceType() {
      return this.sourceType;
   }

    @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

    public final void setTitle(@Nullable String title) {
      this.title = title;
   }
}
