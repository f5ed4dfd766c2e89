/*
 * Serves as the base for product beans such as Fabric and holds ten nullable String fields with
 * final getters and setters. No field is derived from another: each stays null until its own
 * setter, or a mapper, fills it. The class implements Serializable and all its own fields are
 * Strings, so its part of any subclass instance serializes without extra work.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Left non-final so Fabric can extend it. The final accessors mean subclasses can add fields but
 * cannot change how these are read or written. No constructor is declared, so subclasses rely on
 * the implicit no-argument one.
 */
public class Goods implements Serializable {
   @Nullable
   private String cfString;
   @Nullable
   private String clothingTypeString;
   @Nullable
   private String fabricElasticityString;
   @Nullable
   private String fabricFunctionString;
   @Nullable
   private String fabricStyleString;
   /**
    * Short field names are used as they stand, and their accessors follow the same spelling, so
    * renaming a field means renaming both of its accessors too.
    */
   @Nullable
   private String kzString;
   @Nullable
   private String mdString;
   @Nullable
   private String mfString;
   @Nullable
   private String szString;
   @Nullable
   private String weavingMethodString;

   @Nullable
   public final String getCfString() {
      return this.cfString;
   }

   @Nullable
   public final String getClothingTypeString() {
      return this.clothingTypeString;
   }

   @Nullable
   public final String getFabricElasticityString() {
      return this.fabricElasticityString;
   }

   @Nullable
   public final String getFabricFunctionString() {
      return this.fabricFunctionString;
   }

   @Nullable
   public final String getFabricStyleString() {
      return this.fabricStyleString;
   }

   @Nullable
   public final String getKzString() {
      return this.kzString;
   }

   @Nullable
   public final String getMdString() {
      return this.mdString;
   }

   @Nullable
   public final String getMfString() {
      return this.mfString;
   }

   @Nullable
   public final String getSzString() {
      return this.szString;
   }

   @Nullable
   public final String getWeavingMethodString() {
      return this.weavingMethodString;
   }

   /**
    * Each setter overwrites without checks: passing null clears the value, and nothing is trimmed
    * or parsed.
    */
   public final void setCfString(@Nullable String cfString) {
      this.cfString = cfString;
   }

   public final void setClothingTypeString(@Nullable String clothingTypeString) {
      this.clothingTypeString = clothingTypeString;
   }

   public final void setFabricElasticityString(@Nullable String fabricElasticityString) {
      this.fabricElasticityString = fabricElasticityString;
   }

   public final void setFabricFunctionString(@Nullable String fabricFunctionString) {
      this.fabricFunctionString = fabricFunctionString;
   }

   public final void setFabricStyleString(@Nullable String fabricStyleString) {
      this.fabricStyleString = fabricStyleString;
   }

   public final void setKzString(@Nullable String kzString) {
      this.kzString = kzString;
   }

   public final void setMdString(@Nullable String mdString) {
      this.mdString = mdString;
   }

   public final void setMfString(@Nullable String mfString) {
      this.mfString = mfString;
   }

   public final void setSzString(@Nullable String szString) {
      this.szString = szString;
   }

   public final void setWeavingMethodString(@Nullable String weavingMethodString) {
      this.weavingMethodString = weavingMethodString;
   }
}
