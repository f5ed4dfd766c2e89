/*
 * Holds one published app version's details and compares its versionCode with the running app's
 * code, obtained from PhoneDialer.INSTANCE.currentVersionCode(). needShow reports whether the
 * published version is newer, and force reports whether isForce is exactly 1.
 */
package com.belriza.intl.model.bean;

import app.media.PhoneDialer;

import org.jetbrains.annotations.Nullable;

public final class VersionBean {

   @Nullable
   private String remark;
   private int type;
   @Nullable
   private String url;
   private int versionCode;
   @Nullable
   private String versionName;

   private int isForce;

   /**
    * Fetched anew on each needShow call rather than cached.
    */
   private final int cur(){
      return PhoneDialer.INSTANCE.currentVersionCode();
   }

   @Nullable
   public final String getRemark() {
      return this.remark;
   }

   public final void setRemark(@Nullable String remark) {
      this.remark = remark;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   @Nullable
   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(@Nullable String url) {
      this.url = url;
   }

   public final int getVersionCode() {
      return this.versionCode;
   }

   public final void setVersionCode(int versionCode) {
      this.versionCode = versionCode;
   }

   @Nullable
   public final String getVersionName() {
      return this.versionName;
   }

   public final void setVersionName(@Nullable String versionName) {
      this.versionName = versionName;
   }

   public final void Test() {
      this.remark = "1.TEST1<br>2.TEST2<br>3.TEST1";
      this.url = "";
      this.isForce = 0;
   }

   public final int isForce() {
      return this.isForce;
   }

   public final void setForce(int isForce) {
      this.isForce = isForce;
   }

   /**
    * True only when the published code is strictly greater than the running one. For example,
    * running 5 against versionCode 6 gives true, while 6 against 6 gives false. An unset
    * versionCode of 0 gives false whenever the running code is 0 or more.
    */
   public final boolean needShow() {
      return cur()<versionCode;
   }

   /**
    * Only the exact value 1 counts; 0, 2 or any other number returns false.
    */
   public final boolean force() {
      return this.isForce==1;
   }
}
