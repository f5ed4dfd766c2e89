/*
 * Holds one news entry: ids, two time values stored as longs, creator and editor names, text
 * fields, media links, and int counters and flags. There is no logic, only accessors; every String
 * starts null and every number starts at 0 until set. If instances are filled by a
 * field-name-based mapper such as Gson, renaming a field changes which key it reads, so names are
 * kept as they stand.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class NewsBean {
   /**
    * createTime and editTime are plain longs. Nothing here converts them, checks their order, or
    * updates editTime when a setter runs.
    */
   private long createTime;
   @Nullable
   private String creator;
   @Nullable
   private String description;
   private long editTime;
   @Nullable
   private String editor;
   private long id;
   @Nullable
   private String img;
   /**
    * Stored as an int, not a boolean. The getter isVip() returns that int and the setter is
    * setVip(int), the same pattern as Fabric's isLike.
    */
   private int isVip;
   @Nullable
   private String source;
   private int status;
   /**
    * A plain long that defaults to 0, and nothing here ties it to id.
    */
   private long tenantId;
   @Nullable
   private String title;
   private int type;
   @Nullable
   private String url;
   @Nullable
   private String vedio;
   /**
    * Changes only through setViews, since nothing here increments it, and the int type caps the
    * count at Integer.MAX_VALUE.
    */
   private int views;

   public final long getCreateTime() {
      return this.createTime;
   }

   @Nullable
   public final String getCreator() {
      return this.creator;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final long getEditTime() {
      return this.editTime;
   }

   @Nullable
   public final String getEditor() {
      return this.editor;
   }

   public final long getId() {
      return this.id;
   }

   @Nullable
   public final String getImg() {
      return this.img;
   }

   @Nullable
   public final String getSource() {
      return this.source;
   }

   public final int getStatus() {
      return this.status;
   }

   public final long getTenantId() {
      return this.tenantId;
   }

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final int getType() {
      return this.type;
   }

   @Nullable
   public final String getUrl() {
      return this.url;
   }

   @Nullable
   public final String getVedio() {
      return this.vedio;
   }

   public final int getViews() {
      return this.views;
   }

   public final int isVip() {
      return this.isVip;
   }

   public final void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public final void setCreator(@Nullable String creator) {
      this.creator = creator;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   public final void setEditTime(long editTime) {
      this.editTime = editTime;
   }

   public final void setEditor(@Nullable String editor) {
      this.editor = editor;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setImg(@Nullable String img) {
      this.img = img;
   }

   public final void setSource(@Nullable String source) {
      this.source = source;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   public final void setTenantId(long tenantId) {
      this.tenantId = tenantId;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setUrl(@Nullable String url) {
      this.url = url;
   }

   public final void setVedio(@Nullable String vedio) {
      this.vedio = vedio;
   }

   public final void setViews(int views) {
      this.views = views;
   }

   public final void setVip(int isVip) {
      this.isVip = isVip;
   }
}
