/*
 * Holds destination strings for several platforms plus a params string, which parseParams decodes
 * as JSON into a JumpParams object.
 */
package com.belriza.intl.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

public final class JumpPath {
   @Nullable
   private String androidUrl;
   @Nullable
   private String iosUrl;
   @Nullable
   private String params;
   @Nullable
   private String wxMiniUrl;

   @Nullable
   public final String getAndroidUrl() {
      return this.androidUrl;
   }

   @Nullable
   public final String getIosUrl() {
      return this.iosUrl;
   }

   @Nullable
   public final String getParams() {
      return this.params;
   }

   @Nullable
   public final String getWxMiniUrl() {
      return this.wxMiniUrl;
   }

   @Nullable
   public final JumpParams parseParams() {
      JumpParams result;
      // TextUtils.isEmpty is true for both null and "", so either one yields null without calling
      // Gson.
      if(TextUtils.isEmpty(this.params)) {
         result = null;
      } else {
         try {
            // A new Gson is built on each call. Malformed JSON throws and is caught below, so a
            // null result can mean either empty or unparseable params.
            result = (JumpParams)(new Gson()).fromJson(this.params, JumpParams.class);
         } catch (Exception e) {
            result = null;
         }
      }

      return result;
   }

   public final void setAndroidUrl(@Nullable String androidUrl) {
      this.androidUrl = androidUrl;
   }

   public final void setIosUrl(@Nullable String iosUrl) {
      this.iosUrl = iosUrl;
   }

   public final void setParams(@Nullable String params) {
      this.params = params;
   }

   public final void setWxMiniUrl(@Nullable String wxMiniUrl) {
      this.wxMiniUrl = wxMiniUrl;
   }
}
