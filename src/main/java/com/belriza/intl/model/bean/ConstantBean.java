/*
 * Models option lists for fourteen dropdown categories. Each field is a nullable list of
 * ConstantItem entries, and each entry pairs an integer index with a display string. The outer
 * class has no logic: every field starts null and changes only through its setter, so a reader
 * must check for null before iterating any category. ConstantItem can be built empty, with both
 * values, or through the mask constructor that swaps in defaults bit by bit, and the empty
 * constructor delegates to that mask path. Both classes implement Serializable, so serializing a
 * ConstantBean also writes every list and item it holds.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The categories are independent: setting one never touches another, and no list is copied on the
 * way in or out.
 */
public final class ConstantBean implements Serializable {
   /**
    * A null category and an empty list are distinct states here, and each getter returns whichever
    * was stored.
    */
   @Nullable
   private List<ConstantBean.ConstantItem> bankName;
   @Nullable
   private List<ConstantBean.ConstantItem> city;
   @Nullable
   private List<ConstantBean.ConstantItem> education;
   @Nullable
   private List<ConstantBean.ConstantItem> firstRelationship;
   @Nullable
   private List<ConstantBean.ConstantItem> income;
   @Nullable
   private List<ConstantBean.ConstantItem> industry;
   @Nullable
   private List<ConstantBean.ConstantItem> language;
   @Nullable
   private List<ConstantBean.ConstantItem> loanPurpose;
   @Nullable
   private List<ConstantBean.ConstantItem> maritalStatus;
   @Nullable
   private List<ConstantBean.ConstantItem> occupation;
   @Nullable
   private List<ConstantBean.ConstantItem> religious;
   @Nullable
   private List<ConstantBean.ConstantItem> secondRelationship;
   @Nullable
   private List<ConstantBean.ConstantItem> sex;
   @Nullable
   private List<ConstantBean.ConstantItem> state;

   /**
    * Returns the stored reference itself, so changes a caller makes to the returned list are seen
    * by every later call.
    */
   @Nullable
   public final List<ConstantBean.ConstantItem> getBankName() {
      return this.bankName;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getCity() {
      return this.city;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getEducation() {
      return this.education;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getFirstRelationship() {
      return this.firstRelationship;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getIncome() {
      return this.income;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getIndustry() {
      return this.industry;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getLanguage() {
      return this.language;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getLoanPurpose() {
      return this.loanPurpose;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getMaritalStatus() {
      return this.maritalStatus;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getOccupation() {
      return this.occupation;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getReligious() {
      return this.religious;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getSecondRelationship() {
      return this.secondRelationship;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getSex() {
      return this.sex;
   }

   @Nullable
   public final List<ConstantBean.ConstantItem> getState() {
      return this.state;
   }

   /**
    * Stores the given reference as is, null included, replacing the previous list without
    * validation or copying.
    */
   public final void setBankName(@Nullable List<ConstantBean.ConstantItem> bankName) {
      this.bankName = bankName;
   }

   public final void setCity(@Nullable List<ConstantBean.ConstantItem> city) {
      this.city = city;
   }

   public final void setEducation(@Nullable List<ConstantBean.ConstantItem> education) {
      this.education = education;
   }

   public final void setFirstRelationship(@Nullable List<ConstantBean.ConstantItem> firstRelationship) {
      this.firstRelationship = firstRelationship;
   }

   public final void setIncome(@Nullable List<ConstantBean.ConstantItem> income) {
      this.income = income;
   }

   public final void setIndustry(@Nullable List<ConstantBean.ConstantItem> industry) {
      this.industry = industry;
   }

   public final void setLanguage(@Nullable List<ConstantBean.ConstantItem> language) {
      this.language = language;
   }

   public final void setLoanPurpose(@Nullable List<ConstantBean.ConstantItem> loanPurpose) {
      this.loanPurpose = loanPurpose;
   }

   public final void setMaritalStatus(@Nullable List<ConstantBean.ConstantItem> maritalStatus) {
      this.maritalStatus = maritalStatus;
   }

   public final void setOccupation(@Nullable List<ConstantBean.ConstantItem> occupation) {
      this.occupation = occupation;
   }

   public final void setReligious(@Nullable List<ConstantBean.ConstantItem> religious) {
      this.religious = religious;
   }

   public final void setSecondRelationship(@Nullable List<ConstantBean.ConstantItem> secondRelationship) {
      this.secondRelationship = secondRelationship;
   }

   public final void setSex(@Nullable List<ConstantBean.ConstantItem> sex) {
      this.sex = sex;
   }

   public final void setState(@Nullable List<ConstantBean.ConstantItem> state) {
      this.state = state;
   }

   /**
    * Being a static nested class, an item exists without any outer ConstantBean and can be
    * serialized on its own.
    */
   public static final class ConstantItem implements Serializable {
      /**
       * No range check applies: the index is whatever the setter or constructor received, or 0
       * when defaulted.
       */
      private int dropdownIndex;
      @Nullable
      private String dropdownValue;

      public ConstantItem() {
         // Mask 3 is binary 11, so bit 1 resets dropdownIndex to 0 and bit 2 resets dropdownValue
         // to null. The 0 and null passed alongside are discarded, and the result is an item with
         // index 0 and a null value.
         this(0, null, 3, null);
      }

      /**
       * Assigns both values without checks, and a null dropdownValue is allowed.
       */
      public ConstantItem(int dropdownIndex, @Nullable String dropdownValue) {
         this.dropdownIndex = dropdownIndex;
         this.dropdownValue = dropdownValue;
      }

      // Applies the default value to each argument whose bit is set in mask.
      public ConstantItem(int dropdownIndex, String dropdownValue, int mask, DefaultConstructorMarker marker) {
         // Example: mask 2 with arguments (5, "x") keeps index 5 but sets the value to null, while
         // mask 0 keeps both. The marker argument is never read.
         this((mask & 1) != 0 ? 0 : dropdownIndex, (mask & 2) != 0 ? null : dropdownValue);
      }

      public final int getDropdownIndex() {
         return this.dropdownIndex;
      }

      @Nullable
      public final String getDropdownValue() {
         return this.dropdownValue;
      }

      public final void setDropdownIndex(int dropdownIndex) {
         this.dropdownIndex = dropdownIndex;
      }

      public final void setDropdownValue(@Nullable String dropdownValue) {
         this.dropdownValue = dropdownValue;
      }
   }
}
