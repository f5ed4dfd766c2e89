/*
 * Groups three nullable lists, one of Banner and two of ProductBean, with plain getters and
 * setters. Each list stays null until set, and nothing here links the lists to each other.
 */
package com.belriza.intl.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeBean {
   @Nullable
   private List<Banner> bannerList;
   @Nullable
   private List<ProductBean> newArrivalsList;
   @Nullable
   private List<ProductBean> stypeInspirationList;

   @Nullable
   public final List<Banner> getBannerList() {
      return this.bannerList;
   }

   @Nullable
   public final List<ProductBean> getNewArrivalsList() {
      return this.newArrivalsList;
   }

   @Nullable
   public final List<ProductBean> getStypeInspirationList() {
      return this.stypeInspirationList;
   }

   /**
    * Setters store the caller's list reference, so later edits to that list show through the
    * matching getter.
    */
   public final void setBannerList(@Nullable List<Banner> bannerList) {
      this.bannerList = bannerList;
   }

   public final void setNewArrivalsList(@Nullable List<ProductBean> newArrivalsList) {
      this.newArrivalsList = newArrivalsList;
   }

   public final void setStypeInspirationList(@Nullable List<ProductBean> stypeInspirationList) {
      this.stypeInspirationList = stypeInspirationList;
   }
}
