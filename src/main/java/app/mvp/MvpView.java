/*
 * Callbacks a presenter uses to drive its screen's loading dialog and toasts.
 */
package app.mvp;

import org.jetbrains.annotations.Nullable;

public interface MvpView {
   void onLoadComplete();

   void dismissLoading();

   void showToast(int message);

   void showToast(@Nullable String message);

   void showLoading(@Nullable String message, @Nullable Boolean cancel, @Nullable Boolean touchOutside);
}
