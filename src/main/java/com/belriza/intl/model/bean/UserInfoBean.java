/*
 * Carries a session's identifying data as a mutable bean: application and tenant ids, open and
 * session identifiers, a token, a terminal type, and a nested UserBean for the mobile user. Each
 * field is read and written only through its own getter and setter, with no validation or
 * derivation. All reference fields start as null and terminalType starts at 0 until set. Unlike
 * UserBean and WxLoginData, this class does not implement Serializable, so Java serialization of
 * an instance fails even though the nested UserBean could be serialized.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class UserInfoBean {

   @Nullable
   private String appId;
   @Nullable
   private String currentSysUserId;
   /**
    * The setter stores the reference it is given and the getter returns that same object, so
    * changes made through getMobileUser alter the user held here.
    */
   @Nullable
   private UserBean mobileUser;
   @Nullable
   private String openId;
   /**
    * Kept as a raw string, like sysUser; the class does no parsing of its content.
    */
   @Nullable
   private String resources;
   @Nullable
   private String sessionKey;
   @Nullable
   private String sysUser;
   @Nullable
   private String tenantId;
   /**
    * Primitive int, so an absent terminal type reads as 0 rather than null.
    */
   private int terminalType;
   @Nullable
   private String token;
   @Nullable
   private String userIdentity;

   @Nullable
   public final String getAppId() {
      return this.appId;
   }

   public final void setAppId(@Nullable String appId) {
      this.appId = appId;
   }

   @Nullable
   public final String getCurrentSysUserId() {
      return this.currentSysUserId;
   }

   public final void setCurrentSysUserId(@Nullable String currentSysUserId) {
      this.currentSysUserId = currentSysUserId;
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
   public final String getResources() {
      return this.resources;
   }

   public final void setResources(@Nullable String resources) {
      this.resources = resources;
   }

   @Nullable
   public final String getSessionKey() {
      return this.sessionKey;
   }

   public final void setSessionKey(@Nullable String sessionKey) {
      this.sessionKey = sessionKey;
   }

   @Nullable
   public final String getSysUser() {
      return this.sysUser;
   }

   public final void setSysUser(@Nullable String sysUser) {
      this.sysUser = sysUser;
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

   @Nullable
   public final String getUserIdentity() {
      return this.userIdentity;
   }

   public final void setUserIdentity(@Nullable String userIdentity) {
      this.userIdentity = userIdentity;
   }

}
