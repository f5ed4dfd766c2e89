/*
 * Holds five nullable String fields for one color entry, with plain getters and setters and no
 * other logic. Every field stays null until it is set.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class EColor {
   @Nullable
   private String img;
   @Nullable
   private String miniImg;
   @Nullable
   private String name;
   @Nullable
   private String no;
   /**
    * Sort is kept as text, so comparing two values as Strings puts "10" before "9". Numeric
    * ordering needs the values parsed first.
    */
   @Nullable
   private String sort;

   @Nullable
   public final String getImg() {
      return this.img;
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
   public final String getNo() {
      return this.no;
   }

   @Nullable
   public final String getSort() {
      return this.sort;
   }

   public final void setImg(@Nullable String img) {
      this.img = img;
   }

   public final void setMiniImg(@Nullable String miniImg) {
      this.miniImg = miniImg;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   public final void setNo(@Nullable String no) {
      this.no = no;
   }

   public final void setSort(@Nullable String sort) {
      this.sort = sort;
   }
}
