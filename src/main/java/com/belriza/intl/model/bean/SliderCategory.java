/*
 * Groups a list of Banner objects under one fabric id and name. All three fields are set after
 * no-argument construction, and the id reads 0 until set.
 */
package com.belriza.intl.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class SliderCategory {

    /**
     * The setter stores the given list reference itself, so later changes by the caller appear in
     * getBannerList. null means no list was set, which differs from an empty list.
     */
    @Nullable
    private List<Banner> bannerList;
    private long fabricId;

    @Nullable
   private String fabricName;

    public SliderCategory() {
   }

    @Nullable
   public final List<Banner> getBannerList() {
      return this.bannerList;
   }

   public final long getFabricId() {
      return this.fabricId;
   }

    @Nullable
   public final String getFabricName() {
      return this.fabricName;
   }

    public final void setBannerList(@Nullable List<Banner> bannerList) {
      this.bannerList = bannerList;
   }

    public final void setFabricId(long fabricId) {
      this.fabricId = fabricId;
   }

    public final void setFabricName(@Nullable String fabricName) {
      this.fabricName = fabricName;
   }
}
