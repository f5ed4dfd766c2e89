/*
 * Groups a nullable list of GoodsFilter entries under a nullable name. Both start null and change
 * only through the setters; there is no other logic.
 */
package com.belriza.intl.model.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FabricStyle {
   @Nullable
   private List<GoodsFilter> list;
   @Nullable
   private String name;

   @Nullable
   public final List<GoodsFilter> getList() {
      return this.list;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setList(@Nullable List<GoodsFilter> list) {
      this.list = list;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }
}
