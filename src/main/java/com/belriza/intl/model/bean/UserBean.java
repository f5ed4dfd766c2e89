/*
 * Holds one user's profile, account, sales and membership data as a serializable mutable bean,
 * read and written through plain getters and setters. Most text and decimal fields may be null,
 * while the numeric flags and counters are primitives that default to zero. Three display helpers
 * derive values from the stored fields: showSignName joins the full name and mobile, showSignQr
 * picks between the stored QR code and a fixed fallback, and showVipName maps grade to a localized
 * label. The helpers read the current field values on each call, so the setters must run first for
 * their output to reflect new data.
 */
package com.belriza.intl.model.bean;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.belriza.intl.R;

/**
 * Every field is non-final and has no initializer, so a new instance starts with nulls and zeros
 * until the setters fill it in.
 */
public final class UserBean implements Serializable {

   @Nullable
   private String areaCode;    // 区域编码
   /**
    * Like isCompanyAdmin, isSaler and isZlywy, this is an int rather than a boolean, and its
    * is-prefixed getter returns the raw number, so callers compare it against a value.
    */
   private int isAssetsUse;    // 资产使用
   /**
    * Primitive double, so an unset cash value reads as 0.0, unlike the BigDecimal amounts, which
    * read as null until set.
    */
   private double cash;        // 现金
   @Nullable
   private BigDecimal cashOut; // 现金出账
   @Nullable
   private BigDecimal cashOutIng;// 现金转移中
   @Nullable
   private String companyId;   // 用户所属公司 id
   @Nullable
   private String companyName; // 用户所属公司 name
   private int isCompanyAdmin; // 是否是公司管理员
   @Nullable
   private String createTime;
   @Nullable
   private String creator;     // 创建人用户 id
   @Nullable
   private String duty;        // 职位
   @Nullable
   private String editTime;
   @Nullable
   private String editor;      // 修改人用户id
   @Nullable
   private String email;       // 邮箱
   private int exchangeIntegral;//  兑换积分
   @Nullable
   private BigDecimal fdbl;    // 用户分得百分比
   @Nullable
   private String fullName;    // 姓名
   @Nullable
   private String headImg;     // 头像文件地址
   /**
    * Primitive long that reads 0 until setId runs, while the creator, editor and parent ids are
    * kept as nullable strings.
    */
   private long id;
   private double integral;    // 积分
   /**
    * showSignQr treats only the value 1 as a saler; any other number, such as 0, 2 or -1, selects
    * the fallback code.
    */
   private int isSaler;
   @Nullable
   private String mobileUserId;// 普通用户(小程序用户)id
   private double mobileUserIntegral;// 普通用户积分
   @Nullable
   private BigDecimal money;   // 金额
   @Nullable
   private String nickName;
   @Nullable
   private String openId;
   @Nullable
   private String parentId;    // 父级
   @Nullable
   private String parentId2;   // 父父
   @Nullable
   private String qrCode;      // 二维码
   @Nullable
   private String rankTime;
   private int status;
   @Nullable
   private String tenantId;
   @Nullable
   private String userName;
   private double versionAmount;// 版本额度
   private int userRank;
   @Nullable
   private String mobile;
   /**
    * Boxed Integer, so an absent gender stays null instead of defaulting to 0.
    */
   @Nullable
   private Integer gender;     // 性别
   @Nullable
   private String salerId;     // 业务员id
   @Nullable
   private String salerName;   // 业务员名称
   @Nullable
   private String salerNo;     // 业务员编号
   private int isZlywy;
   private int level;          // 用户等级
   /**
    * Kept as a long, whereas createTime, editTime and rankTime are strings; the class does no
    * conversion between them.
    */
   private long levelExpireTime;// 等级到期时间
   @Nullable
   private String remarks;     // 备注
   @Nullable
   private String wxOpenId;    // 微信 openId
   /**
    * The only field that showVipName reads; level and userRank play no part in that label.
    */
   private int grade;

   /**
    * Setter for isZlywy; its getter of the same name sits at the end of the class.
    */
   public final void setZlywy(int isZlywy) {
      this.isZlywy = isZlywy;
   }

   @Nullable
   public final String getAreaCode() {
      return this.areaCode;
   }

   public final void setAreaCode(@Nullable String areaCode) {
      this.areaCode = areaCode;
   }

   /**
    * Returns the raw int flag, not a boolean, despite the is prefix.
    */
   public final int isAssetsUse() {
      return this.isAssetsUse;
   }

   public final void setAssetsUse(int isAssetsUse) {
      this.isAssetsUse = isAssetsUse;
   }

   public final double getCash() {
      return this.cash;
   }

   public final void setCash(double cash) {
      this.cash = cash;
   }

   @Nullable
   public final BigDecimal getCashOut() {
      return this.cashOut;
   }

   public final void setCashOut(@Nullable BigDecimal cashOut) {
      this.cashOut = cashOut;
   }

   @Nullable
   public final BigDecimal getCashOutIng() {
      return this.cashOutIng;
   }

   public final void setCashOutIng(@Nullable BigDecimal cashOutIng) {
      this.cashOutIng = cashOutIng;
   }

   @Nullable
   public final String getCompanyId() {
      return this.companyId;
   }

   public final void setCompanyId(@Nullable String companyId) {
      this.companyId = companyId;
   }

   @Nullable
   public final String getCompanyName() {
      return this.companyName;
   }

   public final void setCompanyName(@Nullable String companyName) {
      this.companyName = companyName;
   }

   public final int isCompanyAdmin() {
      return this.isCompanyAdmin;
   }

   public final void setCompanyAdmin(int isCompanyAdmin) {
      this.isCompanyAdmin = isCompanyAdmin;
   }

   @Nullable
   public final String getCreateTime() {
      return this.createTime;
   }

   public final void setCreateTime(@Nullable String createTime) {
      this.createTime = createTime;
   }

   @Nullable
   public final String getCreator() {
      return this.creator;
   }

   public final void setCreator(@Nullable String creator) {
      this.creator = creator;
   }

   @Nullable
   public final String getDuty() {
      return this.duty;
   }

   public final void setDuty(@Nullable String duty) {
      this.duty = duty;
   }

   @Nullable
   public final String getEditTime() {
      return this.editTime;
   }

   public final void setEditTime(@Nullable String editTime) {
      this.editTime = editTime;
   }

   @Nullable
   public final String getEditor() {
      return this.editor;
   }

   public final void setEditor(@Nullable String editor) {
      this.editor = editor;
   }

   @Nullable
   public final String getEmail() {
      return this.email;
   }

   public final void setEmail(@Nullable String email) {
      this.email = email;
   }

   public final int getExchangeIntegral() {
      return this.exchangeIntegral;
   }

   public final void setExchangeIntegral(int exchangeIntegral) {
      this.exchangeIntegral = exchangeIntegral;
   }

   @Nullable
   public final BigDecimal getFdbl() {
      return this.fdbl;
   }

   public final void setFdbl(@Nullable BigDecimal fdbl) {
      this.fdbl = fdbl;
   }

   @Nullable
   public final String getFullName() {
      return this.fullName;
   }

   public final void setFullName(@Nullable String fullName) {
      this.fullName = fullName;
   }

   /**
    * May return null; unboxing the result straight into an int would throw a NullPointerException.
    */
   @Nullable
   public final Integer getGender() {
      return this.gender;
   }

   public final void setGender(@Nullable Integer gender) {
      this.gender = gender;
   }

   public final int getGrade() {
      return this.grade;
   }

   public final void setGrade(int grade) {
      this.grade = grade;
   }

   @Nullable
   public final String getHeadImg() {
      return this.headImg;
   }

   public final void setHeadImg(@Nullable String headImg) {
      this.headImg = headImg;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final double getIntegral() {
      return this.integral;
   }

   public final void setIntegral(double integral) {
      this.integral = integral;
   }

   public final int isSaler() {
      return this.isSaler;
   }

   public final void setSaler(int isSaler) {
      this.isSaler = isSaler;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final long getLevelExpireTime() {
      return this.levelExpireTime;
   }

   public final void setLevelExpireTime(long levelExpireTime) {
      this.levelExpireTime = levelExpireTime;
   }

   @Nullable
   public final String getMobile() {
      return this.mobile;
   }

   public final void setMobile(@Nullable String mobile) {
      this.mobile = mobile;
   }

   @Nullable
   public final String getMobileUserId() {
      return this.mobileUserId;
   }

   public final void setMobileUserId(@Nullable String mobileUserId) {
      this.mobileUserId = mobileUserId;
   }

   public final double getMobileUserIntegral() {
      return this.mobileUserIntegral;
   }

   public final void setMobileUserIntegral(double mobileUserIntegral) {
      this.mobileUserIntegral = mobileUserIntegral;
   }

   @Nullable
   public final BigDecimal getMoney() {
      return this.money;
   }

   public final void setMoney(@Nullable BigDecimal money) {
      this.money = money;
   }

   @Nullable
   public final String getNickName() {
      return this.nickName;
   }

   public final void setNickName(@Nullable String nickName) {
      this.nickName = nickName;
   }

   @Nullable
   public final String getOpenId() {
      return this.openId;
   }

   public final void setOpenId(@Nullable String openId) {
      this.openId = openId;
   }

   @Nullable
   public final String getParentId() {
      return this.parentId;
   }

   public final void setParentId(@Nullable String parentId) {
      this.parentId = parentId;
   }

   @Nullable
   public final String getParentId2() {
      return this.parentId2;
   }

   public final void setParentId2(@Nullable String parentId2) {
      this.parentId2 = parentId2;
   }

   @Nullable
   public final String getQrCode() {
      return this.qrCode;
   }

   public final void setQrCode(@Nullable String qrCode) {
      this.qrCode = qrCode;
   }

   @Nullable
   public final String getRankTime() {
      return this.rankTime;
   }

   public final void setRankTime(@Nullable String rankTime) {
      this.rankTime = rankTime;
   }

   @Nullable
   public final String getRemarks() {
      return this.remarks;
   }

   public final void setRemarks(@Nullable String remarks) {
      this.remarks = remarks;
   }

   @Nullable
   public final String getSalerId() {
      return this.salerId;
   }

   public final void setSalerId(@Nullable String salerId) {
      this.salerId = salerId;
   }

   @Nullable
   public final String getSalerName() {
      return this.salerName;
   }

   public final void setSalerName(@Nullable String salerName) {
      this.salerName = salerName;
   }

   @Nullable
   public final String getSalerNo() {
      return this.salerNo;
   }

   public final void setSalerNo(@Nullable String salerNo) {
      this.salerNo = salerNo;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   @Nullable
   public final String getTenantId() {
      return this.tenantId;
   }

   public final void setTenantId(@Nullable String tenantId) {
      this.tenantId = tenantId;
   }

   @Nullable
   public final String getUserName() {
      return this.userName;
   }

   public final void setUserName(@Nullable String userName) {
      this.userName = userName;
   }

   public final int getUserRank() {
      return this.userRank;
   }

   public final void setUserRank(int userRank) {
      this.userRank = userRank;
   }

   public final double getVersionAmount() {
      return this.versionAmount;
   }

   public final void setVersionAmount(double versionAmount) {
      this.versionAmount = versionAmount;
   }

   @Nullable
   public final String getWxOpenId() {
      return this.wxOpenId;
   }

   public final void setWxOpenId(@Nullable String wxOpenId) {
      this.wxOpenId = wxOpenId;
   }

   public final int isZlywy() {
      return this.isZlywy;
   }

   /**
    * Builds a two-line string: the prefix SUFC- followed by fullName, a newline, then the mobile
    * number. A null mobile becomes an empty second line, but fullName gets no such step, and Java
    * string concatenation writes a null fullName as the text null. Example: fullName Ann with
    * mobile 12345 gives SUFC-Ann, a newline, then 12345; fullName Ann with a null mobile gives
    * SUFC-Ann followed by the newline alone.
    */
   @NotNull
   public final String showSignName() {
      String prefix = "SUFC-" + this.fullName + '\n';
      String mobile = this.mobile;
      String shownMobile = mobile;
      // Swapping null for an empty string keeps the literal text null out of the mobile part of
      // the result.
      if (mobile == null) {
         shownMobile = "";
      }

      return prefix + shownMobile;
   }

   /**
    * Returns the stored QR code only when isSaler equals 1 and qrCode is non-empty; every other
    * case returns the fixed fallback address. Example: isSaler 1 with a code set gives that code,
    * while isSaler 1 with an empty code, or isSaler 0 with any code, gives the fallback.
    */
   @NotNull
   public final String showSignQr() {
      String qrCode;
      // TextUtils.isEmpty is true for both null and a zero-length string, so this branch runs only
      // with a non-empty code. The field is read again inside the branch, and the null step there
      // keeps the NotNull return contract.
      if (this.isSaler == 1 && !TextUtils.isEmpty(this.qrCode)) {
         qrCode = this.qrCode;
         if (qrCode == null) {
            qrCode = "";
         }
      } else {
         // fallback code shown for users who are not salers
         qrCode = "https://assets.example/mini/miniQrcode.jpg";
      }

      return qrCode;
   }

   /**
    * Maps grade to a string resource looked up through the given Resources: 0, 1 and 2 each pick
    * their own label, and any other grade, such as 3 or -1, returns null, which is why the result
    * is Nullable. Because the text comes from the passed Resources, it follows that object's
    * locale configuration.
    */
   @Nullable
   public final String showVipName(@NotNull Resources resources) {
      // Throws at once if resources is null, before any lookup.
      Intrinsics.checkNotNullParameter(resources, "resources");
      String name;
      switch (this.grade) {
      case 0:
         name = resources.getString(R.string.vip_normal);
         break;
      case 1:
         name = resources.getString(R.string.vip_company);
         break;
      case 2:
         name = resources.getString(R.string.vip_senior_company);
         break;
      default:
         name = null;
      }

      return name;
   }
}
