/*
 * Kotlin two-argument function object handed to the company type dialog: on a pick it stores the
 * chosen name in the activity and refreshes the type row from the activity's getter.
 */
package com.belriza.intl.ui.company;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Stores the company type picked in the select dialog and shows it
final class CompanyTypeSelectCallback extends Lambda implements Function2 {

   CompanyTypeSelectCallback(OrdinaryVipApplyActivity activity) {
      super(2);
      this.activity = activity;
   }

   public final void onTypeSelected(@NotNull String name, int index) {
      activity.setSelectedType(name);
      ((ItemLayout) activity.findViewCached(R.id.mItemType)).setTextContent(activity.getSelectedType());
   }

   @Override
   public Object invoke(Object name, Object index) {
      // The dialog passes the position as a boxed number; onTypeSelected does not use it.
      onTypeSelected((String) name, ((Number) index).intValue());
      return Unit.INSTANCE;
   }

   final OrdinaryVipApplyActivity activity;
}
