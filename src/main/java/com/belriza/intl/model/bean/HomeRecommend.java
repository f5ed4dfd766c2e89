/*
 * Wraps a single nullable list of ProductBean with a getter and a setter. The list is stored and
 * returned by reference and is null until set.
 */
package com.belriza.intl.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeRecommend {
   @Nullable
   private List<ProductBean> exclusiveRecommendationList;

   @Nullable
   public final List<ProductBean> getExclusiveRecommendationList() {
      return this.exclusiveRecommendationList;
   }

   public final void setExclusiveRecommendationList(@Nullable List<ProductBean> exclusiveRecommendationList) {
      this.exclusiveRecommendationList = exclusiveRecommendationList;
   }
}
