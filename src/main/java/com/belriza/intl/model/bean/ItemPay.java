/*
 * Models one payment choice: an int type and an int logo, a name, a hint title, a hint and a
 * selected flag. The constructors supply defaults, and the no-argument form delegates to the mask
 * constructor with every bit set.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ItemPay {
   private int logo;
   private boolean select;
   private int type;
   @Nullable
   private String name;
   @Nullable
   private String hintTitle;
   @Nullable
   private String hint;

   public ItemPay() {
      // 63 is binary 111111, so all six bits are set and every argument is replaced: type 0, name,
      // hintTitle and hint null, logo 0, select false.
      this(0, (String)null, (String)null, (String)null, 0, false, 63, (DefaultConstructorMarker)null);
   }

   /**
    * The argument order is type, name, hintTitle, hint, logo, select, which differs from the order
    * the fields are declared in; callers must follow the argument order.
    */
   public ItemPay(int type, @Nullable String name, @Nullable String hintTitle, @Nullable String hint, int logo, boolean select) {
      this.type = type;
      this.name = name;
      this.hintTitle = hintTitle;
      this.hint = hint;
      this.logo = logo;
      this.select = select;
   }

   // Applies the default value to each argument whose bit is set in mask.
   public ItemPay(int type, String name, String hintTitle, String hint, int logo, boolean select, int mask, DefaultConstructorMarker marker) {
      // Example: mask 17 is 1 plus 16, so type and logo fall back to 0 while name, hintTitle, hint
      // and select keep the values passed.
      this((mask & 1) != 0 ? 0 : type,
            (mask & 2) != 0 ? null : name,
            (mask & 4) != 0 ? null : hintTitle,
            (mask & 8) != 0 ? null : hint,
            (mask & 16) != 0 ? 0 : logo,
            (mask & 32) != 0 ? false : select);
   }

   @Nullable
   public final String getHint() {
      return this.hint;
   }

   @Nullable
   public final String getHintTitle() {
      return this.hintTitle;
   }

   public final int getLogo() {
      return this.logo;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final boolean getSelect() {
      return this.select;
   }

   public final int getType() {
      return this.type;
   }

   public final void setHint(@Nullable String hint) {
      this.hint = hint;
   }

   public final void setHintTitle(@Nullable String hintTitle) {
      this.hintTitle = hintTitle;
   }

   public final void setLogo(int logo) {
      this.logo = logo;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   public final void setSelect(boolean select) {
      this.select = select;
   }

   public final void setType(int type) {
      this.type = type;
   }
}
