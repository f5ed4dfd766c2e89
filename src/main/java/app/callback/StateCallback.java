/*
 * Declares three no-argument hooks: refresh, open and close.
 */
package app.callback;

public interface StateCallback {

    void onRefresh();

    void onOpen();

    void onClose();
}
