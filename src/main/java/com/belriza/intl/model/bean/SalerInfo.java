/*
 * Holds two nullable strings, a mobile number and a name, filled through setters. The no-argument
 * constructor sets nothing, so both start null until assigned. The class is Serializable and has
 * no custom logic.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class SalerInfo implements Serializable {

   @Nullable
   private String mobile;

   @Nullable
   private String name;

    public SalerInfo() {
   
    }

    @Nullable
    public final String getMobile() {
      return this.mobile;
   }

    @Nullable
    public final String getName() {
      return this.name;
   }

    public final void setMobile(@Nullable String mobile) {
      this.mobile = mobile;
   }

    public final void setName(@Nullable String name) {
      this.name = name;
   }
}
