/*
 * Holds a login result as a serializable mutable bean: application, tenant, open and session
 * identifiers, a token, a terminal type and a nested UserBean. Its fields overlap those of
 * UserInfoBean and add appWxOpenId, but no code here converts between the two. The accessors only
 * store and return values, with no validation. Serializing an instance also serializes the nested
 * UserBean, which is itself Serializable.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class WxLoginData implements Serializable {

   @Nullable
   private String appId;
   @Nullable
   private String appWxOpenId;
   /**
    * The setter stores the reference it is given and the getter returns that same object, so edits
    * made through the returned user change this bean's user.
    */
   @Nullable
   private UserBean mobileUser;
   @Nullable
   private String openId;
   @Nullable
   private String sessionKey;
   @Nullable
   private String tenantId;
   /**
    * Primitive int that reads 0 until setTerminalType runs.
    */
   private int terminalType;
   @Nullable
   private String token;

   @Nullable
   public final String getAppId() {
      return this.appId;
   }

   public final void setAppId(@Nullable String appId) {
      this.appId = appId;
   }

   @Nullable
   public final String getAppWxOpenId() {
      return this.appWxOpenId;
   }

   public final void setAppWxOpenId(@Nullable String appWxOpenId) {
      this.appWxOpenId = appWxOpenId;
   }

   @Nullable
   public final UserBean getMobileUser() {
      return this.mobileUser;
   }

   public final void setMobileUser(@Nullable UserBean mobileUser) {
      this.mobileUser = mobileUser;
   }

   @Nullable
   public final String getOpenId() {
      return this.openId;
   }

   public final void setOpenId(@Nullable String openId) {
      this.openId = openId;
   }

   @Nullable
   public final String getSessionKey() {
      return this.sessionKey;
   }

   public final void setSessionKey(@Nullable String sessionKey) {
      this.sessionKey = sessionKey;
   }

   @Nullable
   public final String getTenantId() {
      return this.tenantId;
   }

   public final void setTenantId(@Nullable String tenantId) {
      this.tenantId = tenantId;
   }

   public final int getTerminalType() {
      return this.terminalType;
   }

   public final void setTerminalType(int terminalType) {
      this.terminalType = terminalType;
   }

   @Nullable
   public final String getToken() {
      return this.token;
   }

   public final void setToken(@Nullable String token) {
      this.token = token;
   }

}
