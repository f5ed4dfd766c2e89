/*
 * Carries a payment outcome as an order id string and an int result code; parseID turns the id
 * into a number.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class H5PayResult implements Serializable {
   @Nullable
   private String orderId;
   private int payResult;

   @Nullable
   public final String getOrderId() {
      return this.orderId;
   }

   public final int getPayResult() {
      return this.payResult;
   }

   /**
    * Returns 0 whenever orderId is null or not a valid long. "123" gives 123, while "12a", "" or a
    * value past Long.MAX_VALUE throw NumberFormatException and also give 0. A result of 0
    * therefore cannot tell failure from a real id of 0.
    */
   public final long parseID() {
      long id;
      try {
         String orderId = this.orderId;
         id = orderId != null?Long.parseLong(orderId):0L;
      } catch (Exception e) {
         id = 0L;
      }

      return id;
   }

   public final void setOrderId(@Nullable String orderId) {
      this.orderId = orderId;
   }

   public final void setPayResult(int payResult) {
      this.payResult = payResult;
   }

   @Override
   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("H5PayResult(payResult=");
      builder.append(this.payResult);
      builder.append(", orderId=");
      builder.append(this.orderId);
      builder.append(')');
      return builder.toString();
   }
}
