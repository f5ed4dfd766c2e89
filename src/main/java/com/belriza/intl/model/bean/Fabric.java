/*
 * Extends Goods with data for one fabric item: identifiers, a BigDecimal price, image and text
 * fields, and lists of elements, linked items and color cards. Two helpers derive display text.
 * showElement formats only the first entry of cfJson through Element.showData and falls back to an
 * empty string. showName puts jdCode inside 【】 brackets before the name. Serializable comes from
 * Goods, so the inherited String fields are written along with these fields when an instance is
 * serialized.
 */
package com.belriza.intl.model.bean;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Inherits the ten attribute strings and their final accessors from Goods; this class only adds
 * fields and helpers.
 */
public final class Fabric extends Goods {
   @Nullable
   private List<String> carouselImgs;
   @Nullable
   private List<Element> cfJson;
   @Nullable
   private String detail;
   @Nullable
   private List<ClothVo> goodsBindClothVoList;
   private long id;
   @Nullable
   private String img3d;
   /**
    * Kept as an int, not a boolean. The getter is isLike() and the setter is setLike(int), so the
    * accessor names differ from a plain getIsLike/setIsLike pair.
    */
   private int isLike;
   @Nullable
   private String jdCode;
   @Nullable
   private String miniImg;
   @Nullable
   private String name;
   /**
    * BigDecimal holds decimal amounts exactly; the field is null when no price was set.
    */
   @Nullable
   private BigDecimal price;
   private long sales;
   @Nullable
   private String serviceNote;
   private int sourceType;
   @Nullable
   private List<EColor> virtualColorCards;
   @Nullable
   private String zjbg;

   @Nullable
   public final List<String> getCarouselImgs() {
      return this.carouselImgs;
   }

   @Nullable
   public final List<Element> getCfJson() {
      return this.cfJson;
   }

   @Nullable
   public final String getDetail() {
      return this.detail;
   }

   @Nullable
   public final List<ClothVo> getGoodsBindClothVoList() {
      return this.goodsBindClothVoList;
   }

   public final long getId() {
      return this.id;
   }

   @Nullable
   public final String getImg3d() {
      return this.img3d;
   }

   @Nullable
   public final String getJdCode() {
      return this.jdCode;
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
   public final BigDecimal getPrice() {
      return this.price;
   }

   public final long getSales() {
      return this.sales;
   }

   @Nullable
   public final String getServiceNote() {
      return this.serviceNote;
   }

   public final int getSourceType() {
      return this.sourceType;
   }

   @Nullable
   public final List<EColor> getVirtualColorCards() {
      return this.virtualColorCards;
   }

   @Nullable
   public final String getZjbg() {
      return this.zjbg;
   }

   public final int isLike() {
      return this.isLike;
   }

   public final void setCarouselImgs(@Nullable List<String> carouselImgs) {
      this.carouselImgs = carouselImgs;
   }

   public final void setCfJson(@Nullable List<Element> cfJson) {
      this.cfJson = cfJson;
   }

   public final void setDetail(@Nullable String detail) {
      this.detail = detail;
   }

   public final void setGoodsBindClothVoList(@Nullable List<ClothVo> goodsBindClothVoList) {
      this.goodsBindClothVoList = goodsBindClothVoList;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setImg3d(@Nullable String img3d) {
      this.img3d = img3d;
   }

   public final void setJdCode(@Nullable String jdCode) {
      this.jdCode = jdCode;
   }

   public final void setLike(int isLike) {
      this.isLike = isLike;
   }

   public final void setMiniImg(@Nullable String miniImg) {
      this.miniImg = miniImg;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   public final void setPrice(@Nullable BigDecimal price) {
      this.price = price;
   }

   public final void setSales(long sales) {
      this.sales = sales;
   }

   public final void setServiceNote(@Nullable String serviceNote) {
      this.serviceNote = serviceNote;
   }

   public final void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

   public final void setVirtualColorCards(@Nullable List<EColor> virtualColorCards) {
      this.virtualColorCards = virtualColorCards;
   }

   public final void setZjbg(@Nullable String zjbg) {
      this.zjbg = zjbg;
   }

   @NotNull
   public final String showElement() {
      // Read once into a local so the null check and the later use see the same list.
      List<Element> elements = this.cfJson;
      String result = "";
      String data;
      if(elements != null) {
         // firstOrNull gives null for an empty list instead of throwing, so an empty cfJson yields
         // "". Entries after the first are ignored: [{percent 30, cfMarkId 12}, ...] yields
         // "3012".
         Element first = CollectionsKt.firstOrNull(elements);
         data = first != null ? first.showData() : null;
         if(data != null) {
            result = data;
         }
      }

      return result;
   }

   @NotNull
   public final String showName() {
      StringBuilder builder = new StringBuilder();
      builder.append('【');
      // The Object overload of append writes a null jdCode as the text "null", so jdCode null and
      // name "Silk" give "【null】Silk".
      builder.append((Object) this.jdCode);
      builder.append('】');
      String name = this.name;
      // Only the name gets a fallback: jdCode "A1" with a null name gives "【A1】".
      if(name == null) {
         name = "";
      }

      return builder.append(name).toString();
   }
}
