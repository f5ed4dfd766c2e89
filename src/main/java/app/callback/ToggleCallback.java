/*
 * Declares a pair of no-argument hooks for showing and hiding.
 */
package app.callback;

public interface ToggleCallback {
  void onShow();
  void onHide();
}
