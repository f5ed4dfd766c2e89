/*
 * Holds the fields of an access-token response as a serializable mutable bean, with one getter and
 * setter per field and a toString that lists all six values. The field names keep their
 * underscores, and the accessors follow them, as in getAccess_token. expires_in is a primitive
 * long that reads 0 until set; the other fields are nullable strings.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WxAccessToken implements Serializable {

   @Nullable
   private String access_token;
   /**
    * Stored exactly as given; the class does not turn it into an absolute expiry time.
    */
   private long expires_in;
   @Nullable
   private String openid;
   @Nullable
   private String refresh_token;
   @Nullable
   private String scope;
   @Nullable
   private String unionid;

   @Nullable
   public final String getAccess_token() {
      return this.access_token;
   }

   public final void setAccess_token(@Nullable String access_token) {
      this.access_token = access_token;
   }

   public final long getExpires_in() {
      return this.expires_in;
   }

   public final void setExpires_in(long expires_in) {
      this.expires_in = expires_in;
   }

   @Nullable
   public final String getOpenid() {
      return this.openid;
   }

   public final void setOpenid(@Nullable String openid) {
      this.openid = openid;
   }

   @Nullable
   public final String getRefresh_token() {
      return this.refresh_token;
   }

   public final void setRefresh_token(@Nullable String refresh_token) {
      this.refresh_token = refresh_token;
   }

   @Nullable
   public final String getScope() {
      return this.scope;
   }

   public final void setScope(@Nullable String scope) {
      this.scope = scope;
   }

   @Nullable
   public final String getUnionid() {
      return this.unionid;
   }

   public final void setUnionid(@Nullable String unionid) {
      this.unionid = unionid;
   }

   /**
    * Writes every field in the order access_token, expires_in, refresh_token, openid, scope,
    * unionid, which differs from the declaration order. Null fields appear as the text null.
    */
   @Override
   @NotNull
   public String toString() {
      return "WxAccessToken(access_token=" + this.access_token + ", expires_in=" + this.expires_in + ", refresh_token=" + this.refresh_token + ", openid=" + this.openid + ", scope=" + this.scope + ", unionid=" + this.unionid + ')';
   }
}
