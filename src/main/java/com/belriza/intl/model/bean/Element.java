/*
 * Holds two int values, cfMarkId and percent, and joins them into one string through showData.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.NotNull;

public final class Element {
   private int cfMarkId;
   private int percent;

   public final int getCfMarkId() {
      return this.cfMarkId;
   }

   public final int getPercent() {
      return this.percent;
   }

   public final void setCfMarkId(int cfMarkId) {
      this.cfMarkId = cfMarkId;
   }

   public final void setPercent(int percent) {
      this.percent = percent;
   }

   @NotNull
   public final String showData() {
      // The leading "" makes + concatenate instead of add: percent 30 and cfMarkId 12 give "3012",
      // not 42.
      return "" + this.percent + this.cfMarkId;
   }
}
