/*
 * Declares one no-argument hook to call when something is dismissed.
 */
package app.callback;

public interface Dismissable {

    void onDismiss();
}
